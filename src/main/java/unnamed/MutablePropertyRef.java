/*
 * Property reference that adds a setter, built lazily from a ReflectionThunk of kind 7 on the
 * first getSetter call under publication mode and cast to MutableSetterImpl. copyWith rebuilds the
 * reference for a new container and signature, keeping the name and descriptor but replacing the
 * receiver with NO_RECEIVER.
 */
package unnamed;

public final class MutablePropertyRef extends PropertyImplBase implements MutablePropertyContract {
    public final LazyValue setterLazy;

    public MutablePropertyRef(RegexConstants container, String name, Object receiver, PropertyDescriptorData descriptor, SignatureData signature) {
        super(container, name, receiver, descriptor, signature);
        ReflectionThunk initializer = new ReflectionThunk(this, (byte) 7);
        this.setterLazy = Lazies.lazyOf(LazyMode.PUBLICATION, initializer);
    }

    @Override
    public final PropertySetter getSetter() {
        return (MutableSetterImpl) this.setterLazy.getValue();
    }

    @Override
    public final CallableRef copyWith(RegexConstants container, SignatureData signature) {
        Object receiver = ReceiverMarker.NO_RECEIVER;
        PropertyDescriptorData descriptor = this.descriptor;
        return new MutablePropertyRef(container, this.name, receiver, descriptor, signature);
    }
}
