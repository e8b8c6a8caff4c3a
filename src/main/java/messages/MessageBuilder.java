package messages;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message template with named parts written as {key}, filled by put and read by format.
 * A key that is put but not in the pattern is ignored, and a part that is never put stays
 * as written.
 */
public class MessageBuilder {
    private final CharSequence pattern;
    private final Map<String, String> values = new LinkedHashMap<>();

    public MessageBuilder(CharSequence pattern) {
        this.pattern = pattern;
    }

    public CharSequence getPattern() {
        return pattern;
    }

    public MessageBuilder put(String key, Object value) {
        values.put(key, value == null ? "" : value.toString());
        return this;
    }

    public MessageBuilder putText(String key, Object value) {
        return put(key, value);
    }

    public MessageBuilder putString(String key, String value) {
        return put(key, value);
    }

    public MessageBuilder putInt(String key, int value) {
        return put(key, value);
    }

    public MessageBuilder withText(String key, Object value) {
        return put(key, value);
    }

    public String format() {
        String text = pattern.toString();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            text = text.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        return text;
    }

    public String build() {
        return format();
    }

    public String formatToString() {
        return format();
    }

    @Override
    public String toString() {
        return format();
    }

    /** Sets the value of the {key} placeholder (same as put). */
    public MessageBuilder addArgument(String key, Object value) {
        return put(key, value);
    }

    /** Sets one argument (same as put). */
    public MessageBuilder withArg(String key, Object value) {
        return put(key, value);
    }
}
