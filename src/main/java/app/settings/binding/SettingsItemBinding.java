/*
 * Holds the view references and the view-model slot for one settings row; SettingsItemBindingImpl
 * fills these fields from the mapped layout views and writes to them when it binds.
 */
package app.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.viewmodel.SettingsItemViewModel;

public abstract class SettingsItemBinding extends ViewDataBinding {
    public final ImageView actionIcon;
    public final ImageView plusButton;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Set by SettingsItemBindingImpl.setVariable and read on each executeBindings pass; while it
     * is null the row's texts and icon bind as null and the row as disabled.
     */
    public SettingsItemViewModel viewModel;

    public SettingsItemBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.actionIcon = imageView2;
        this.plusButton = imageView3;
        this.titleText = textView2;
        this.subtitleText = textView3;
    }
}
