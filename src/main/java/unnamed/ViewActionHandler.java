/*
 * Behaviour chosen by mode for an AndroidViewHolder: 0 stores the given function as the update
 * block, 1 detaches the holder from an owner, and any other mode routes a MotionEvent to it. Modes
 * 0 and 1 return Unit; the motion mode returns whether the event was handled.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.HashMap;

public final class ViewActionHandler implements Function1 {

   public final byte mode;
   public final AndroidViewHolder holder;


   public ViewActionHandler(AndroidViewHolder holder, byte mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      AndroidViewHolder holder = this.holder;
      switch (mode) {
      case 0: {
         holder.updateBlock = (Function1) value;
         return unit;
      }
      case 1: {
         Owner owner = (Owner) value;
         AndroidComposeView composeView;
         if (owner instanceof AndroidComposeView) {
            composeView = (AndroidComposeView) owner;
         } else {
            composeView = null;
         }
         // Only an AndroidComposeView owner gets cleanup: the holder leaves the handler's layout
         // and both lookup maps, the node removed from holderToLayoutNode being the key dropped
         // from the reverse map.
         if (composeView != null) {
            composeView.getAndroidViewsHandler$ui().removeViewInLayout(holder);
            HashMap layoutNodeToHolder = composeView.getAndroidViewsHandler$ui().getLayoutNodeToHolder();
            Object layoutNode = composeView.getAndroidViewsHandler$ui().getHolderToLayoutNode().remove(holder);
            TypeSupport.toMutableMap(layoutNodeToHolder).remove(layoutNode);
            holder.setImportantForAccessibility(0);
         }

         holder.removeAllViewsInLayout();
         return unit;
      }
      default: {
         MotionEvent event = (MotionEvent) value;
         boolean dispatched;
         // Masked actions 0 to 6, down through pointer-up, use touch dispatch; others, such as
         // hover or scroll, use generic motion dispatch.
         switch (event.getActionMasked()) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            dispatched = holder.dispatchTouchEvent(event);
            break;
         default:
            dispatched = holder.dispatchGenericMotionEvent(event);
            break;
         }

         return dispatched;
      }
      }
   }
}
