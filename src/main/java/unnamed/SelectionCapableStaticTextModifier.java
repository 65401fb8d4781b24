/*
 * Text node that forwards measuring, intrinsic sizes and drawing to an inner StaticTextNode, and
 * adds selection support through a required SelectionControllerState. A focus change attaches the
 * controller once, and detaching undoes that. Layout, drag and clear callbacks replace the
 * controller's state with copies built by SelectionParams.copy. getLayoutCoordinates finds this
 * node's coordinates by traversal and supplies them to those updates.
 */
package unnamed;

import java.util.List;

public final class SelectionCapableStaticTextModifier extends DelegatingNode implements LayoutAware, DrawAware, PositionAware, SemanticsAware, PointerAware, FocusAware, TraversalAware {

    public final StaticTextNode delegate;
    public SelectionControllerState selectionController;
    public boolean focused;

    public SelectionCapableStaticTextModifier(
            AnnotatedText text,
            TextStyleSpec style,
            FontFamilyResolver fontFamilyResolver,
            UnaryFunction onTextLayout,
            int overflow,
            boolean softWrap,
            int maxLines,
            int minLines,
            List placeholders,
            UnaryFunction onPlaceholderLayout,
            SelectionControllerState selectionController,
            ColorSource color
    ) {
        // Stored first so the null check below can run; the same controller is also handed to the
        // delegate.
        this.selectionController = selectionController;

        StaticTextNode delegate = new StaticTextNode(
                text, style, fontFamilyResolver, onTextLayout,
                overflow, softWrap, maxLines, minLines,
                placeholders, onPlaceholderLayout, selectionController, color, null
        );
        // The field keeps a direct handle that every forwarding method below uses.
        addDelegate(delegate);
        this.delegate = delegate;

        // A null controller makes construction throw, even though the delegate has already been
        // created and added.
        if (this.selectionController == null) {
            throw ToastUtils2.argumentError("Do not use SelectionCapableStaticTextModifier unless selectionController != null");
        }
    }

    @Override
    public final void onDetach() {
        // Detaches only if an earlier focus change attached, then clears focused so a later focus
        // change can attach again.
        if (this.focused) {
            this.focused = false;
            SelectionControllerState controller = this.selectionController;
            if (controller != null) {
                controller.detach();
            }
        }
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope owner, MeasureResult children, int maxHeight) {
        return delegate.maxIntrinsicWidth(owner, children, maxHeight);
    }

    @Override
    public final void updateSelection() {
        SelectionControllerState controller = this.selectionController;
        if (controller != null) {
            NodeCoordinates coordinates = getLayoutCoordinates();
            // Replaces the state with a copy carrying this node's current layout coordinates,
            // which may be null if the traversal found none.
            controller.state = SelectionParams.copy(controller.state, null, null, coordinates, 3);
        }
    }

    @Override
    public final void onDragStart(ScrollCoordinates coordinates) {
        SelectionControllerState controller = this.selectionController;
        if (controller != null) {
            // Stores the drag coordinates in the state, marks the gesture handler inactive, then
            // reports the controller's stored position to the position listener if one is set.
            controller.state = SelectionParams.copy(controller.state, coordinates, null, null, 6);
            SelectionRegistry gestureHandler = controller.gestureHandler;
            long position = controller.position;
            gestureHandler.active = false;
            PositionListener callback = gestureHandler.onPositionChange;
            if (callback != null) {
                callback.invoke(position);
            }
        }
    }

    @Override
    public final void clearSelection() {
        SelectionControllerState controller = selectionController;
        if (controller != null) {
            // The same copy call as in updateSelection, but with null in the coordinates slot.
            controller.state = SelectionParams.copy(controller.state, null, null, null, 3);
        }
    }

    @Override
    public final void updateSelectionOnLayout() {
        SelectionControllerState controller = this.selectionController;
        if (controller != null) {
            NodeCoordinates coordinates = getLayoutCoordinates();
            controller.state = SelectionParams.copy(controller.state, null, null, coordinates, 3);
        }
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope owner, MeasureResult children, int maxWidth) {
        return delegate.minIntrinsicHeight(owner, children, maxWidth);
    }

    public final NodeCoordinates getLayoutCoordinates() {
        // The traversal lambda writes its result into the holder; the cast returns whatever value
        // it left there, possibly null.
        DataHolder holder = new DataHolder();
        NodeTraversal.visit(this, new DispatchLambda(holder, this, (byte) 27));
        return (NodeCoordinates) holder.value;
    }

    @Override
    public final void onFocusChanged(FocusStateInfo focusState) {
        // Runs on every focus callback without reading focusState; the focused flag makes attach
        // happen at most once until onDetach resets it.
        if (!focused) {
            focused = true;
            SelectionControllerState controller = this.selectionController;
            if (controller != null) {
                controller.attach();
            }
        }
    }

    @Override
    public final MeasuredLayout measure(MeasuringScope owner, MeasureResult children, long j) {
        return delegate.measure(owner, children, j);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope owner, MeasureResult children, int maxWidth) {
        return delegate.minIntrinsicWidth(owner, children, maxWidth);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope owner, MeasureResult children, int maxWidth) {
        return delegate.maxIntrinsicHeight(owner, children, maxWidth);
    }

    @Override
    public final void draw(ContentDrawTarget contentDrawScope) {
        delegate.draw(contentDrawScope);
    }
}
