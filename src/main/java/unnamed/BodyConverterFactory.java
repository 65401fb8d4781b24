/*
 * Supplies body converters, and the id given at construction decides which kind. Id 0 handles raw
 * response bodies, Void and, when Kotlin is present, Unit responses, plus requests whose raw type
 * is a RequestBody. Any other id unwraps Optional responses through the client and defers requests
 * to the base class. A null result means this factory does not handle the type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class BodyConverterFactory extends ConverterFactoryBase {
    public final byte $id;

    public BodyConverterFactory(byte id) {
        this.$id = id;
    }

    @Override
    public final BodyConverter responseConverter(Type type, Annotation[] annotationArray, ApiClient client) {
        BodyConverter converter = null;
        switch (this.$id) {
            case 0:
                if (type == ResponseBody.class) {
                    // Bodies marked with the streaming annotation get the streaming converter, and
                    // all other raw bodies get the buffering one.
                    if (TypeUtils.hasAnnotation(annotationArray, StreamingResponse.class)) {
                        converter = StreamingBodyConverter.INSTANCE;
                    } else {
                        converter = BufferingBodyConverter.INSTANCE;
                    }
                } else if (type == Void.class) {
                    converter = VoidBodyConverter.INSTANCE;
                } else if (TypeUtils.kotlinPresent && type == UnitValue.class) {
                    converter = UnitBodyConverter.INSTANCE;
                }
                return converter;
            default:
                if (TypeUtils.rawType(type) == Optional.class) {
                    // The client looks up the delegate for the upper bound of Optional's first
                    // type argument, and the delegate is wrapped with tag 13.
                    BodyConverter delegate = client.findResponseConverter(TypeUtils.parameterUpperBound(0, (ParameterizedType) type), annotationArray);
                    converter = new WrappingConverter(delegate, (byte) 13);
                }
                return converter;
        }
    }

    @Override
    public BodyConverter requestConverter(Type type) {
        switch (this.$id) {
            case 0:
                return RequestBody.class.isAssignableFrom(TypeUtils.rawType(type)) ? RequestBodyConverter.INSTANCE : null;
            default:
                return super.requestConverter(type);
        }
    }
}
