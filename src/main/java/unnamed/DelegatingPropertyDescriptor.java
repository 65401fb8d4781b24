/*
 * Property declaration that stands in for an erroneous property. The constructor builds a
 * PropertyImpl under the error owner, with the special name "<Error property>" and the error type.
 * Most interface methods forward to that wrapped property. A few answers are fixed here: unstable
 * parameter names, never an inline class member, no context receivers and no compile-time
 * initializer. The repeated getClass() calls act as null checks and throw NullPointerException
 * before a null result can leave the wrapper.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class DelegatingPropertyDescriptor implements PropertyDeclaration {
    /**
     * The wrapped property behind most answers; it is assigned once, in the constructor.
     */
    public final PropertyImpl descriptor;

    /**
     * Creates the wrapped property with open modality, the default candidate, the boolean argument
     * true, the int argument 1 and the shared default source, then gives it the error type.
     */
    public DelegatingPropertyDescriptor() {
        ErrorDeclarations errorDeclarations = ErrorDeclarations.INSTANCE;
        ErrorOwner errorOwner = ErrorDeclarations.errorOwner;
        Candidate candidate = CandidateUtils.DEFAULT;
        DeclarationName name = DeclarationName.special("<Error property>");
        SourceStub source = Defaults.defaultValue;
        PropertyImpl propertyImpl = PropertyImpl.create(errorOwner, ModalityKind.OPEN, candidate, true, name, 1, source);
        TypeRef errorType = ErrorDeclarations.errorType;
        NoElements emptyList = NoElements.INSTANCE;
        // Sets the type to the error type, passing empty lists for the two list arguments and null
        // for the other two.
        propertyImpl.setType(errorType, emptyList, null, null, emptyList);
        this.descriptor = propertyImpl;
    }

    @Override
    public final ReceiverRef getDelegateFieldType() {
        return this.descriptor.delegateFieldType;
    }

    @Override
    public final FieldDeclaration getBackingFieldDescriptor() {
        return this.descriptor.backingFieldDescriptor;
    }

    @Override
    public final ReceiverRef getDispatchReceiver() {
        return this.descriptor.dispatchReceiver;
    }

    @Override
    public final FieldDeclaration getSetterDescriptor() {
        return this.descriptor.setterDescriptor;
    }

    /**
     * Fixed to false instead of being read from the wrapped property.
     */
    @Override
    public final boolean hasStableParameterNames() {
        return false;
    }

    @Override
    public final boolean isConst() {
        return this.descriptor.constFlag;
    }

    @Override
    public final boolean isDelegated() {
        return this.descriptor.delegatedFlag;
    }

    @Override
    public final boolean isExpectFlag() {
        return this.descriptor.expectFlag;
    }

    @Override
    public final boolean isExternal() {
        return this.descriptor.externalFlag;
    }

    /**
     * Fixed to false; the wrapped property is not consulted.
     */
    @Override
    public final boolean isInlineClassMember() {
        return false;
    }

    @Override
    public final boolean isJvmField() {
        return this.descriptor.jvmField;
    }

    @Override
    public final boolean isLateInitFlag() {
        return this.descriptor.lateInitFlag;
    }

    @Override
    public final ConstantHolder getConstantValue() {
        return this.descriptor.getConstantValue();
    }

    /**
     * Visitors receive the wrapped property, not this wrapper, as the visited property.
     */
    @Override
    public final Object accept(DeclarationVisitor visitor, Object obj) {
        return visitor.visitProperty(this.descriptor, obj);
    }

    @Override
    public final PropertyDeclaration substitute(SubstitutionMap substitutor) {
        // A null substitutor fails here with NullPointerException before any delegation.
        substitutor.getClass();
        return this.descriptor.substitute(substitutor);
    }

    @Override
    public final PropertyDeclaration copyDescriptor() {
        // The copy comes from the wrapped property and is null-checked before it is returned.
        PropertyDeclaration copy = this.descriptor.copyDescriptor();
        copy.getClass();
        return copy;
    }

    @Override
    public final List getContextReceiverParameters() {
        // Calls the wrapped property's accessor but ignores its result; the answer is always the
        // immutable empty list.
        this.descriptor.getContextReceiverParameters();
        List list = Collections.EMPTY_LIST;
        list.getClass();
        return list;
    }

    @Override
    public final Declaration getOriginal() {
        Declaration original = this.descriptor.getOriginal();
        original.getClass();
        return original;
    }

    @Override
    public final AnnotationSet getAnnotations() {
        AnnotationSet annotations = this.descriptor.getAnnotations();
        annotations.getClass();
        return annotations;
    }

    @Override
    public final GetterDeclaration getGetter() {
        return this.descriptor.getter;
    }

    /**
     * Passes the wrapped property's kind through.
     */
    @Override
    public final int getKind() {
        int kind = this.descriptor.getKind();
        // A kind of 0 is rejected: throw null raises NullPointerException, so callers only ever
        // receive a nonzero kind.
        if (kind == 0) {
            throw null;
        }
        return kind;
    }

    @Override
    public final DeclarationName getName() {
        DeclarationName name = this.descriptor.getName();
        name.getClass();
        return name;
    }

    @Override
    public final TypeRef getReturnType() {
        return this.descriptor.getReturnType();
    }

    @Override
    public final SetterDeclaration getSetter() {
        return this.descriptor.setter;
    }

    @Override
    public final Defaults getSource() {
        Defaults source = this.descriptor.getSource();
        source.getClass();
        return source;
    }

    @Override
    public final TypeRef getType() {
        TypeRef type = this.descriptor.getType();
        type.getClass();
        return type;
    }

    @Override
    public final List getTypeParameters() {
        return this.descriptor.getTypeParameters();
    }

    @Override
    public final Candidate getVisibility() {
        Candidate visibility = this.descriptor.getVisibility();
        visibility.getClass();
        return visibility;
    }

    @Override
    public final Collection getOverridden() {
        Collection overridden = this.descriptor.getOverridden();
        overridden.getClass();
        return overridden;
    }

    @Override
    public final ModalityKind getModality() {
        ModalityKind modality = this.descriptor.getModality();
        modality.getClass();
        return modality;
    }

    @Override
    public final List getValueParameters() {
        List valueParameters = this.descriptor.getValueParameters();
        valueParameters.getClass();
        return valueParameters;
    }

    @Override
    public final ArrayList getOverriddenDescriptors() {
        return this.descriptor.getOverriddenDescriptors();
    }

    /**
     * Stores the given collection reference directly on the wrapped property.
     */
    @Override
    public final void setOverriddenDescriptors(Collection collection) {
        this.descriptor.overriddenDescriptors = collection;
    }

    @Override
    public final CallableMember newCopyBuilder(Declaration declaration, ModalityKind modality, Candidate candidate) {
        return this.descriptor.newCopyBuilder(declaration, modality, candidate);
    }

    /**
     * A dispatch copy is the same as copyDescriptor(), so it is built by the wrapped property.
     */
    @Override
    public final CallableMember copyForDispatch() {
        return copyDescriptor();
    }

    /**
     * No key yields an initializer; the key is ignored and null is returned.
     */
    @Override
    public final Object getCompileTimeInitializer(UserDataKey key) {
        return null;
    }
}
