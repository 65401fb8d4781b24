/*
 * Renders a generated message as indented text by reflection. printMessage collects getters,
 * has-methods and setters from the message class, decides which fields are present and hands each
 * to printField, which snake-cases the name, quotes or escapes the value and recurses into nested
 * messages, lists, maps and entries two spaces deeper per level. Fields come out sorted by getter
 * name, then unknown fields in stored order.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter2 {
    /**
     * Read-only pool of 80 spaces; appendIndent never takes more than its length at a time.
     */
    public static final char[] spaces = new char[80];

    static {
        Arrays.fill(spaces, ' ');
    }

    public static void printField(StringBuilder sb, int indentation, String fieldName, Object fieldValue) {
        // Every list element or map entry prints as its own field under the same name, so an empty
        // collection prints nothing.
        if (fieldValue instanceof List) {
            for (Object element : (List) fieldValue) {
                printField(sb, indentation, fieldName, element);
            }
            return;
        }
        if (fieldValue instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) fieldValue).entrySet()) {
                printField(sb, indentation, fieldName, entry);
            }
            return;
        }

        sb.append('\n');
        appendIndent(indentation, sb);
        // fooBar prints as foo_bar and URL as u_r_l, while a numeric unknown-field name such as 12
        // is left as is because digits have no case.
        if (!fieldName.isEmpty()) {
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(Character.toLowerCase(fieldName.charAt(0)));

            for (int i = 1; i < fieldName.length(); i++) {
                char c = fieldName.charAt(i);
                if (Character.isUpperCase(c)) {
                    nameBuilder.append("_");
                }
                nameBuilder.append(Character.toLowerCase(c));
            }

            fieldName = nameBuilder.toString();
        }
        sb.append(fieldName);

        if (fieldValue instanceof String) {
            sb.append(": \"");
            String stringValue = (String) fieldValue;

            boolean needsBackslashEscape = false;
            boolean needsSingleQuoteEscape = false;
            boolean needsDoubleQuoteEscape = false;

            for (int i = 0; i < stringValue.length(); i++) {
                char c = stringValue.charAt(i);
                // One character outside printable ASCII switches the whole string to escaped UTF-8
                // bytes and ends the scan.
                if (c < 0x20 || c > 0x7e) {
                    stringValue = ContextSwitcher.escapeBytes(stringValue.getBytes(StandardCharsets.UTF_8));
                    // Escaped bytes need no further quoting
                    needsBackslashEscape = false;
                    needsSingleQuoteEscape = false;
                    needsDoubleQuoteEscape = false;
                    break;
                }

                switch (c) {
                    case '"':
                        needsDoubleQuoteEscape = true;
                        break;
                    case '\'':
                        needsSingleQuoteEscape = true;
                        break;
                    case '\\':
                        needsBackslashEscape = true;
                        break;
                }
            }

            // Backslashes are doubled before quotes are escaped, otherwise the backslashes added
            // for quotes would be doubled too; the value a"b\ prints as a\"b\\.
            if (needsBackslashEscape) {
                stringValue = stringValue.replace("\\", "\\\\");
            }
            if (needsSingleQuoteEscape) {
                stringValue = stringValue.replace("'", "\\'");
            }
            if (needsDoubleQuoteEscape) {
                stringValue = stringValue.replace("\"", "\\\"");
            }

            sb.append(stringValue);
            sb.append('"');

        } else if (fieldValue instanceof ByteString) {
            sb.append(": \"");
            sb.append(ContextSwitcher.escapeBytes(((ByteString) fieldValue).toByteArray()));
            sb.append('"');

        } else if (fieldValue instanceof GeneratedMessage) {
            sb.append(" {");
            printMessage((GeneratedMessage) fieldValue, sb, indentation + 2);
            sb.append("\n");
            appendIndent(indentation, sb);
            sb.append("}");

        } else if (fieldValue instanceof Map.Entry) {
            // Reached through the Map branch above; each entry becomes a block with key and value
            // fields.
            int nestedIndentation = indentation + 2;
            sb.append(" {");
            Map.Entry entry = (Map.Entry) fieldValue;
            printField(sb, nestedIndentation, "key", entry.getKey());
            printField(sb, nestedIndentation, "value", entry.getValue());
            sb.append("\n");
            appendIndent(indentation, sb);
            sb.append("}");

        } else {
            sb.append(": ");
            sb.append(fieldValue);
        }
    }

    public static void printMessage(GeneratedMessage message, StringBuilder sb, int indentation) {
        // fieldNames holds setter names, hasMethods the public no-arg has-methods and methods the
        // public no-arg getters, kept sorted by the TreeMap so output is alphabetical by getter
        // name.
        HashSet fieldNames = new HashSet();
        HashMap hasMethods = new HashMap();
        TreeMap methods = new TreeMap();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();

        for (Method method : declaredMethods) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                // Setters are recorded before the public and no-argument checks, so any non-static
                // setter counts.
                if (method.getName().startsWith("set")) {
                    fieldNames.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hasMethods.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        methods.put(method.getName(), method);
                    }
                }
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) methods.entrySet()) {
            String suffix = ((String) entry.getKey()).substring(3);

            // getTagsList returning List prints as tags with every element and no presence check;
            // names ending OrBuilderList or exactly List fall through to the normal path.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                Method method = (Method) entry.getValue();
                if (method != null && method.getReturnType().equals(List.class)) {
                    printField(sb, indentation, suffix.substring(0, suffix.length() - 4),
                            GeneratedMessage.invokeGetter(method, message));
                    continue;
                }
            }

            // A public, non-deprecated getXMap returning Map prints as x, again without a presence
            // check.
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                Method method = (Method) entry.getValue();
                if (method != null && method.getReturnType().equals(Map.class)
                        && !method.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(method.getModifiers())) {
                    printField(sb, indentation, suffix.substring(0, suffix.length() - 3),
                            GeneratedMessage.invokeGetter(method, message));
                    continue;
                }
            }

            // Only getters with a matching setter print, and getFooBytes is skipped when getFoo
            // exists, so a string field does not print twice.
            if (fieldNames.contains("set".concat(suffix))
                    && (!suffix.endsWith("Bytes")
                        || !methods.containsKey("get".concat(suffix.substring(0, suffix.length() - 5))))) {
                Method getMethod = (Method) entry.getValue();
                Method hasMethod = (Method) hasMethods.get("has".concat(suffix));

                if (getMethod != null) {
                    Object value = GeneratedMessage.invokeGetter(getMethod, message);
                    boolean hasValue;

                    // Without a has-method, presence means differing from the default: false, 0,
                    // empty strings and ByteStrings, enum ordinal 0 and raw-zero floats are
                    // skipped, so -0.0 still prints; types not listed, such as Long, always print.
                    if (hasMethod == null) {
                        if (value instanceof Boolean) {
                            hasValue = (Boolean) value;
                        } else if (value instanceof Integer) {
                            hasValue = (Integer) value != 0;
                        } else if (value instanceof Float) {
                            hasValue = Float.floatToRawIntBits(((Float) value).floatValue()) != 0;
                        } else if (value instanceof Double) {
                            hasValue = Double.doubleToRawLongBits(((Double) value).doubleValue()) != 0;
                        } else if (value instanceof String) {
                            hasValue = !value.equals("");
                        } else if (value instanceof ByteString) {
                            hasValue = !value.equals(ByteString.EMPTY);
                        } else if (value instanceof LazyMessage) {
                            // A lazy message counts as set unless it is the very instance
                            // invokeDynamicMethod(6) returns.
                            hasValue = value != (GeneratedMessage) ((GeneratedMessage) value).invokeDynamicMethod(6);
                        } else if (value instanceof Enum) {
                            hasValue = ((Enum) value).ordinal() != 0;
                        } else {
                            hasValue = true;
                        }
                    } else {
                        hasValue = (Boolean) GeneratedMessage.invokeGetter(hasMethod, message);
                    }

                    if (hasValue) {
                        printField(sb, indentation, suffix, value);
                    }
                }
            }
        }

        UnknownFieldSet unknownFields = message.unknownFields;
        if (unknownFields != null) {
            // Tag 10 gives 10 >>> 3 = 1, so that value prints under the name 1.
            for (int i = 0; i < unknownFields.count; i++) {
                // Tag shifted by 3 gives the field number
                printField(sb, indentation,
                        String.valueOf(unknownFields.tags[i] >>> 3),
                        unknownFields.values[i]);
            }
        }
    }

    public static void appendIndent(int indentation, StringBuilder sb) {
        int remaining = indentation;
        while (remaining > 0) {
            // An indentation of 170 appends 80, 80 and then 10 spaces; zero or negative appends
            // nothing.
            int chunkSize = remaining <= 80 ? remaining : 80;
            sb.append(spaces, 0, chunkSize);
            remaining -= chunkSize;
        }
    }
}
