/*
 * Renders a message by reflection as indented text, in a key: value layout. appendMessage scans
 * the message class for set, has and get methods and walks the getters in name order. For each
 * getter it decides whether the field is a list, a map or a single value, and whether it is
 * present, then passes the value to appendField. Unknown fields follow, named by number.
 * appendField writes one line per value and recurses into lists, map entries and nested messages,
 * adding two spaces of indent per nested level; nested messages call appendMessage again.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * Filled with spaces in the static block; appendIndent copies from it in slices of up to 80.
     */
    public static final char[] SPACES = new char[80];

    public static void appendIndent(int indent, StringBuilder sb) {
        // Larger indents loop: 170 writes 80, then 80, then 10 spaces; zero or a negative indent
        // writes nothing.
        while (indent > 0) {
            int numSpaces = Math.min(indent, 80);
            sb.append(SPACES, 0, numSpaces);
            indent -= numSpaces;
        }
    }

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendField(StringBuilder stringBuilder, int indent, String name, Object value) {
        // A list prints each element under the same name at the same indent, one line each; a map
        // prints each entry the same way, as a key/value block.
        if (value instanceof List) {
            for (Object objElement : (List) value) {
                appendField(stringBuilder, indent, name, objElement);
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entryElement : (Set<Map.Entry<?, ?>>) ((Map) value).entrySet()) {
                appendField(stringBuilder, indent, name, entryElement);
            }
        } else {
            stringBuilder.append('\n');
            appendIndent(indent, stringBuilder);
            // A capital letter gets an underscore before it and only the first character is
            // lowercased without one: fooBar gives foo_bar, URL gives u_r_l. An empty name is left
            // as it is, so only the value follows.
            if (!name.isEmpty()) {
                // camelCase field name to snake_case
                StringBuilder builder = new StringBuilder();
                builder.append(Character.toLowerCase(name.charAt(0)));
                for (int index = 1; index < name.length(); index++) {
                    char ch = name.charAt(index);
                    if (Character.isUpperCase(ch)) {
                        builder.append("_");
                    }
                    builder.append(Character.toLowerCase(ch));
                }
                name = builder.toString();
            }
            stringBuilder.append(name);
            if (value instanceof String) {
                stringBuilder.append(": \"");
                LiteralByteString byteString = ByteString.EMPTY;
                // Strings are encoded as UTF-8 bytes and escaped the same way as ByteString
                // values, inside double quotes.
                stringBuilder.append(TextFormatEscaper.escapeBytes(new LiteralByteString(((String) value).getBytes(Charsets.UTF_8))));
                stringBuilder.append('\"');
            } else if (value instanceof ByteString) {
                stringBuilder.append(": \"");
                stringBuilder.append(TextFormatEscaper.escapeBytes((ByteString) value));
                stringBuilder.append('\"');
            } else if (value instanceof MessageLite) {
                stringBuilder.append(" {");
                // Nested messages recurse two spaces deeper; the closing brace goes back to this
                // indent on its own line.
                appendMessage((MessageLite) value, stringBuilder, indent + 2);
                stringBuilder.append("\n");
                appendIndent(indent, stringBuilder);
                stringBuilder.append("}");
            } else if (value instanceof Map.Entry) {
                stringBuilder.append(" {");
                Map.Entry entry = (Map.Entry) value;
                int nestedIndent = indent + 2;
                appendField(stringBuilder, nestedIndent, "key", entry.getKey());
                appendField(stringBuilder, nestedIndent, "value", entry.getValue());
                stringBuilder.append("\n");
                appendIndent(indent, stringBuilder);
                stringBuilder.append("}");
            } else {
                stringBuilder.append(": ");
                // Other values go through String.valueOf, so numbers, booleans and enums appear as
                // their plain text.
                stringBuilder.append(value);
            }
        }
    }

    public static void appendMessage(MessageLite message, StringBuilder stringBuilder, int indent) {
        HashSet hashSet = new HashSet();
        HashMap<String, Method> setters = new HashMap<>();
        // The TreeMap sorts by getter name, which fixes the order in which fields are printed.
        TreeMap<String, Method> getters = new TreeMap<>();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            // Static methods and names shorter than three characters are skipped. Any non-static
            // set method, public or not, with any parameters, marks a field as settable; only
            // public no-argument has and get methods are kept.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        setters.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getters.put(method.getName(), method);
                    }
                }
            }
        }
        Iterator<Map.Entry<String, Method>> getterIterator = getters.entrySet().iterator();
        Map.Entry entry;
        while (getterIterator.hasNext()) {
            entry = getterIterator.next();
            String name = ((String) entry.getKey()).substring(3);
            // List getters print every element. A name ending in OrBuilderList, a bare getList, or
            // a return type other than exactly List falls through to the single-field checks.
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                Method method2 = (Method) entry.getValue();
                if (method2 != null && method2.getReturnType().equals(List.class)) {
                    appendField(stringBuilder, indent, ToastUtils2.formatName(4, 0, name), MessageLite.invokeMethod(method2, message));
                    continue;
                }
            }
            if (name.endsWith("Map") && !name.equals("Map")) {
                Method method3 = (Method) entry.getValue();
                // A map getter must return exactly Map, be public and carry no Deprecated
                // annotation.
                if (method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers())) {
                    appendField(stringBuilder, indent, ToastUtils2.formatName(3, 0, name), MessageLite.invokeMethod(method3, message));
                    continue;
                }
            }
            // Skips getters with no matching setter, and skips the Bytes form of a field that also
            // has a plain getter: getNameBytes is skipped when getName exists, so the field prints
            // once.
            if (!hashSet.contains("set".concat(name)) || (name.endsWith("Bytes") && getters.containsKey("get".concat(name.substring(0, name.length() - 5))))) {
                continue;
            }
            Method method4 = (Method) entry.getValue();
            Method method5 = setters.get("has" + name);
            if (method4 == null) {
                continue;
            }
            Object object = MessageLite.invokeMethod(method4, message);
            boolean present;
            // Floats and doubles are compared by raw bits, so -0.0 and NaN count as present while
            // 0.0 does not. Messages are compared by identity with their default instance. An enum
            // with ordinal 0 counts as absent. Unlisted types such as Long always print.
            if (method5 == null) {
                // without a has-method, a field is present when it differs from its default value
                if (object instanceof Boolean) {
                    present = ((Boolean) object) ? true : false;
                } else if (object instanceof Integer) {
                    present = ((Integer) object) != 0;
                } else if (object instanceof Float) {
                    present = (Float.floatToRawIntBits(((Float) object).floatValue()) != 0) ? true : false;
                } else if (object instanceof Double) {
                    present = (Double.doubleToRawLongBits(((Double) object).doubleValue()) != 0L) ? true : false;
                } else if (object instanceof String) {
                    present = !object.equals("");
                } else if (object instanceof ByteString) {
                    present = !object.equals(ByteString.EMPTY);
                } else if (object instanceof MessageOrBuilder) {
                    present = object != ((MessageOrBuilder) object).getDefaultInstanceForType();
                } else if (!(object instanceof Enum)) {
                    present = true;
                } else {
                    present = ((Enum<?>) object).ordinal() != 0;
                }
                if (!present) {
                    continue;
                }
            } else if (!((Boolean) MessageLite.invokeMethod(method5, message)).booleanValue()) {
                // A has-method returning false skips the field; when it returns true the value
                // prints even if it equals the default.
                continue;
            }
            appendField(stringBuilder, indent, name, object);
        }
        UnknownFieldSetData unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int index = 0; index < unknownFields.count; index++) {
                // Dropping the low three bits of each tag gives the number used as the field name:
                // tag 26 becomes 3.
                appendField(stringBuilder, indent, String.valueOf(unknownFields.tags[index] >>> 3), unknownFields.values[index]);
            }
            return;
        }
    }
}
