/*
 * Builds a tutorial popup and exposes a small window check. TutorialLayout builds a PopupHostView
 * only when its stored slot is empty, so later content reaches the host through a PopupBody and a
 * MutableFlag. It then attaches effects, a placement callback and a measure rule to that host and
 * emits one layout node. TutorialLayoutWithTimer wraps an anchor and a duration into an
 * AnchorPositioner and hands it to TutorialLayout. Both set a restart block that holds their
 * arguments. isSecureWindow reports whether a view's root window has FLAG_SECURE set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.UUID;

public abstract class ComposeUtils {
  /**
   * Read with impl.j inside TutorialLayout: this key yields the String given to the host, and
   * enabledKey yields the Boolean passed last.
   */
  public static final RangeSpec titleKey = new RangeSpec(new SwitchingInitializer((byte) 12), (byte) 0);

  public static final RangeSpec enabledKey = new RangeSpec(new OnFilterCallback((byte) 26), (byte) 0);

  public static final void TutorialLayout(
      PopupPositioner viewModel,
      Action scope,
      PopupSettings config,
      Content content,
      UiComposer composer,
      int i4,
      int i5) {
    li2 impl = (li2) composer;
    impl.c0(-1772091631);
    int k;
    // Each parameter owns a bit group in i4: 0x6 viewModel, 0x30 scope, 0x180 config, 0xc00
    // content. A group the caller already set is kept; otherwise it is filled from impl.f or
    // impl.h on the argument. For example, viewModel gets 4 when impl.f returns true and 2 when it
    // returns false.
    if ((i4 & 6) == 0) {
      k = (impl.f(viewModel) ? 4 : 2) | i4;
    } else {
      k = i4;
    }
    int scopeDefault = i5 & 2;
    Action action;
    // Bit 2 of i5 marks scope as defaulted: its group is forced to 0x30, and inside the body the
    // argument is replaced by null.
    if (scopeDefault != 0) {
      k |= 0x30;
      action = scope;
    } else if ((i4 & 0x30) == 0) {
      action = scope;
      k |= impl.h(scope) ? 32 : 16;
    } else {
      action = scope;
    }
    if ((i4 & 0x180) == 0) {
      k |= impl.f(config) ? 256 : 128;
    }
    int dirty = (i4 & 0xc00) == 0 ? k | (impl.h(content) ? 2048 : 1024) : k;
    // The body runs only when impl.R accepts bit 0 and the group test; otherwise impl.U() runs
    // instead. With every check false, dirty is 2|16|128|1024 = 1170, so dirty & 0x493 equals 1170
    // and the test passes false.
    if (impl.R(dirty & 1, (dirty & 0x493) != 1170)) {
      if (scopeDefault != 0) {
        action = null;
      }
      View view = (View) impl.j(PlatformLocals.localView);
      ScreenDensity density = (ScreenDensity) impl.j(UiLocals.densityLocal);
      String s = (String) impl.j(titleKey);
      rr3 layoutDirection = (rr3) impl.j(UiLocals.directionLocal);
      ParentContext cfs = ComposeSupport.currentParent(impl);
      // Content changes can reach the host only through this flag, because the host below is built
      // once and keeps the PopupBody made here.
      MutableFlag mutableFlag = MutableStateFactory.rememberLatest(content, impl);
      Object[] inputs = new Object[0];
      Object idFactory = impl.O();
      ActivityOption sf = ComposerEmpty.empty;
      // Each O() result is compared with the ComposerEmpty.empty sentinel. Only then, or when the
      // input checks before it report true, is a new object built and stored with k0; otherwise
      // the stored one is reused.
      if (idFactory == sf) {
        idFactory = new SwitchingInitializer((byte) 13);
        impl.k0(idFactory);
      }
      UUID uuid = (UUID) SaveableSupport.rememberKept(inputs, (Action) idFactory, impl);
      boolean b = (Boolean) impl.j(enabledKey);
      Object v = impl.O();
      if (v == sf) {
        PopupHostView viewModel3 =
            new PopupHostView(
                action, config, s, view, density, viewModel, uuid, b);
        PopupBody navigator =
            new PopupBody(viewModel3, mutableFlag, (byte) 0);
        viewModel3.attachContent(cfs, new Content(true, -297523940, navigator));
        impl.k0(viewModel3);
        v = viewModel3;
      }
      PopupHostView setup2 =
          (PopupHostView) v;
      boolean changedSetup = impl.h(setup2);
      int scopeBits = dirty & 0x70;
      int configBits = dirty & 0x380;
      // The non-short-circuit | makes every check run on each pass. scopeBits == 32 and configBits
      // == 256 mean that group took its true code above.
      boolean hasAction =
          changedSetup
              | scopeBits == 32
              | configBits == 256
              | impl.f(s)
              | impl.d(layoutDirection.ordinal());
      Object setupComplete = impl.O();
      if (hasAction || setupComplete == sf) {
        MatchFilterAction matchAction =
            new MatchFilterAction(setup2, action, config, s,
                layoutDirection);
        impl.k0(matchAction);
        setupComplete = matchAction;
      }
      ComposeEffects.disposeEffect(setup2, (hg2) setupComplete, impl);
      boolean hasAction1 =
          scopeBits == 32
              | impl.h(setup2)
              | configBits == 256
              | impl.f(s)
              | impl.d(layoutDirection.ordinal());
      Object action3 = impl.O();
      if (hasAction1 || action3 == sf) {
        FilterDispatchTask task =
            new FilterDispatchTask(
                setup2, action, config, s, layoutDirection,
                (byte) 0);
        impl.k0(task);
        action3 = task;
      }
      ComposeEffects.sideEffect((Action) action3, impl);
      // (dirty & 0xe) == 4 is the viewModel group's true code, so the EffectBlock is rebuilt when
      // viewModel or the host changes.
      boolean h = (dirty & 0xe) == 4 | impl.h(setup2);
      Object viewModel5 = impl.O();
      if (h || viewModel5 == sf) {
        viewModel5 =
            new EffectBlock(
                setup2,
                viewModel,
                (byte) 3);
        impl.k0(viewModel5);
      }
      ComposeEffects.disposeEffect(viewModel, (hg2) viewModel5, impl);
      boolean i6 = impl.h(setup2);
      Object j5 = impl.O();
      if (i6 || j5 == sf) {
        j5 =
            new FilterWorker(setup2, null, (byte) 8);
        impl.k0(j5);
      }
      ComposeEffects.launchEffect(impl, (sg2) j5, setup2);
      boolean j2 = impl.h(setup2);
      Object k2 = impl.O();
      if (j2 || k2 == sf) {
        k2 = new PopupCallback(setup2, (byte) 1);
        impl.k0(k2);
      }
      hg2 function1 = (hg2) k2;
      ModifierChain modifier =
          LayoutModifiers.withPlacement(EmptyModifier.instance, function1);
      boolean l =
          impl.h(setup2) | impl.d(layoutDirection.ordinal());
      Object viewModel6 = impl.O();
      if (l || viewModel6 == sf) {
        viewModel6 =
            new PopupMeasure(setup2, layoutDirection, (byte) 0);
        impl.k0(viewModel6);
      }
      MeasureRule mVar =
          (MeasureRule) viewModel6;
      int keyHash = Long.hashCode(impl.T);
      ComposeNodeRef n = impl.l();
      ModifierChain combinator =
          ExceptionUtilsKt.resolve(impl, modifier);
      impl.e0();
      // impl.S selects between creating the node through FocusNode.factory and calling n0. The
      // measure rule, locals, key hash and modifier are applied after either path.
      if (impl.S) {
        impl.k(FocusNode.factory);
      } else {
        impl.n0();
      }
      ListUtilsKt.update(impl, ComposeNodeKeys.measureSetter, mVar);
      ListUtilsKt.update(impl, ComposeNodeKeys.localsSetter, n);
      Integer integer = keyHash;
      ListUtilsKt.update(impl, ComposeNodeKeys.keyHashSetter, integer);
      ListUtilsKt.reconcile(impl, ComposeNodeKeys.nodeStep);
      ListUtilsKt.update(impl, ComposeNodeKeys.modifierSetter, combinator);
      impl.p(true);
    } else {
      impl.U();
    }
    // The PopupRestart stores action after defaulting, so it may be null.
    NodeKey a2 = impl.t();
    if (a2 != null) {
      a2.block = new PopupRestart(viewModel, action, config, content, i4,
          i5);
    }
  }

  public static final void TutorialLayoutWithTimer(
      PlacementAnchor viewModel,
      long timerDuration,
      Action onTimeCallback,
      PopupSettings config,
      Content content,
      UiComposer composer,
      int i4) {
    li2 impl = (li2) composer;
    impl.c0(71005054);
    int i = i4 | 0xc00;
    PopupSettings config2;
    if (impl.R(i & 1, (i & 0x2493) != 9362)) {
      // Settings are rebuilt from 31 on every active pass; the config argument reaches only the
      // restart block, and only when the body is skipped.
      config2 = new PopupSettings(31);
      boolean wrapper = impl.f(viewModel)
          | impl.f(timerDuration);
      Object listener = impl.O();
      if (wrapper || listener == ComposerEmpty.empty) {
        listener =
            new AnchorPositioner(viewModel, timerDuration);
        impl.k0(listener);
      }
      // 3504 is 0xc00 | 0x180 | 0x30, so the scope, config and content groups count as set and
      // only the viewModel group is checked inside. An i5 of 0 keeps onTimeCallback.
      TutorialLayout((AnchorPositioner) listener, onTimeCallback, config2, content, impl, 3504, 0);
    } else {
      impl.U();
      config2 = config;
    }
    NodeKey a = impl.t();
    if (a != null) {
      a.block = new AnchoredRestart(viewModel, timerDuration, onTimeCallback, config2,
          content,
          i4);
    }
  }

  /**
   * True only when the root view's layout params are WindowManager.LayoutParams with FLAG_SECURE
   * set; any other params, including null, give false.
   */
  public static final boolean isSecureWindow(View v) {
    ViewGroup.LayoutParams lp = v.getRootView().getLayoutParams();
    WindowManager.LayoutParams wlp = lp instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) lp : null;
    return wlp != null && (wlp.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
  }
}
