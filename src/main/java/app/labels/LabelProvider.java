/*
 * Supplies a text label and a longer description for something shown.
 */
package app.labels;

public interface LabelProvider {

    String getDescription();

    String getLabel();

}
