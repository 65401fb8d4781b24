/*
 * Implements one Invokable whose kind byte chooses among five blocks. Kind 0 registers navigation
 * routes on a NavBuilder. Kinds 1 to 4 fill a LazyItems scope with a header, keyed items and
 * either a footer or per-group titles and an ad slot. The seven captured Object fields mean
 * different things in each kind and are cast only inside the chosen case. A caller must therefore
 * pair each kind with matching objects, or invoke throws ClassCastException. Every branch returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NavRouteHandler implements Invokable {

    // Selects which of the bundled blocks invoke() runs; the captured values are read per block.
    public final byte kind;

    /**
     * Its name fits kind 0 only: it is the entry collection in kind 1, the observed state in kind
     * 2, and the group map in kinds 3 and 4.
     */
    public final Object navigator;

    /**
     * Cast to MutableFlag in kind 0 and to ObservedState in kinds 1, 3 and 4, and passed uncast to
     * RowContent in kind 2.
     */
    public final StateHolder isAuthState;

    /**
     * Holds the maintenance flag in kind 0, ScreenCallbacks in kinds 1, 3 and 4, and a
     * SelectionHandler in kind 2.
     */
    public final Object isMaintenanceMode;

    /**
     * Holds PrefsHolder in kind 0, HeaderState in kind 1, PreferenceStore in kind 2 and
     * LocalizationManager in kinds 3 and 4.
     */
    public final Object prefs;

    /**
     * Holds the media view model in kind 0, ItemHandler in kind 1, DetailOpener in kind 2 and
     * LocalizationManager.State in kinds 3 and 4.
     */
    public final Object mediaFileViewModel;

    /**
     * Holds SyncViewModel in kind 0, AdProvider in kind 1, LocalizationManager in kind 2,
     * GroupItemHandler in kind 3 and SecondaryItemHandler in kind 4.
     */
    public final Object syncViewModel;

    /**
     * Holds EmailChannel in kind 0, an Android Context in kind 1, LocalizationManager.State in
     * kind 2 and AdProvider in kinds 3 and 4.
     */
    public final Object emailChannel;


    /**
     * Stores the arguments without checking them, so a wrong pairing of kind and objects shows up
     * only when invoke runs.
     */
    public NavRouteHandler(Object navigator, StateHolder isAuthState, Object isMaintenanceMode, Object prefs, Object mediaFileViewModel, Object syncViewModel, Object emailChannel, byte kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.isAuthState = isAuthState;
        this.isMaintenanceMode = isMaintenanceMode;
        this.prefs = prefs;
        this.mediaFileViewModel = mediaFileViewModel;
        this.syncViewModel = syncViewModel;
        this.emailChannel = emailChannel;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitResult unit = UnitResult.INSTANCE;
        switch (kind) {
            case 0: {
                AppNavigator appNavigator = (AppNavigator) navigator;
                MutableFlag authFlag = (MutableFlag) isAuthState;
                MutableFlag maintenanceFlag = (MutableFlag) isMaintenanceMode;
                PrefsHolder prefsHolder = (PrefsHolder) prefs;
                MediaFileViewModel mediaFiles = (MediaFileViewModel) mediaFileViewModel;
                SyncViewModel sync = (SyncViewModel) syncViewModel;
                EmailChannel email = (EmailChannel) emailChannel;
                NavBuilder navBuilder = (NavBuilder) obj;

                // Splash and intro reuse NavActionBlock, and its byte (0 here, 1 for intro) picks
                // the action.
                NavActionBlock splashAction = new NavActionBlock(appNavigator, (byte) 0);
                AnimationRunner.addDestination(navBuilder, "splash_view", null,
                        new ComposableBlock(true, 1029307766, splashAction), 254);

                // Maintenance and banned screens use fixed ContextSwitcher blocks and capture none
                // of this handler's values.
                AnimationRunner.addDestination(navBuilder, "maintenance_view", null, ContextSwitcher.MAINTENANCE, 254);

                AnimationRunner.addDestination(navBuilder, "user_banned_view", null, ContextSwitcher.BANNED, 254);

                // The main route receives every kind-0 value except the email channel, which only
                // the join route uses.
                MainRoute mainRoute = new MainRoute(appNavigator, authFlag, maintenanceFlag, prefsHolder, mediaFiles, sync);
                AnimationRunner.addDestination(navBuilder, "main_view", null,
                        new ComposableBlock(true, -338466513, mainRoute), 254);

                NavActionBlock introAction = new NavActionBlock(appNavigator, (byte) 1);
                AnimationRunner.addDestination(navBuilder, "intro_view", null,
                        new ComposableBlock(true, 1721455984, introAction), 254);

                // The argument names view and back must match the {view} and {back} placeholders
                // in the join route pattern.
                List arguments = CollectionHelpers.listOf(new NavArgumentEntry[]{
                        NavArgs.navArgument("view", new ArgumentSetup((byte) 15)),
                        NavArgs.navArgument("back", new ArgumentSetup((byte) 16))
                });
                JoinRoute joinRoute = new JoinRoute(appNavigator, email, (byte) 0);
                AnimationRunner.addDestination(navBuilder, "join_view?view={view}&back={back}", arguments,
                        new ComposableBlock(true, -513588815, joinRoute), 252);

                return unit;
            }
            case 1: {
                Collection entries = (List) navigator;
                ObservedState state = (ObservedState) isAuthState;
                ScreenCallbacks callbacks = (ScreenCallbacks) isMaintenanceMode;
                HeaderState headerState = (HeaderState) prefs;
                ItemHandler itemHandler = (ItemHandler) mediaFileViewModel;
                AdProvider adProvider = (AdProvider) syncViewModel;
                Context context = (Context) emailChannel;
                LazyItems scope = (LazyItems) obj;

                // The header is added first, so it comes before either the items or the
                // empty-state block.
                HeaderContent headerContent = new HeaderContent(state, callbacks, headerState, (byte) 1);
                LazyItems.header(scope, new ComposableBlock(true, 1053648057, headerContent));
                // With entries, one sorted list drives count, key, content type and content, so
                // index i refers to the same entry in all four. With none, a single item built
                // from callbacks and context is shown instead.
                if (!entries.isEmpty()) {
                    List sorted = CollectionSorting.sortedWith(entries, new ItemComparator((byte) 8));
                    ItemKeyFunction keyFunction = new ItemKeyFunction((byte) 28);
                    int size = sorted.size();
                    IndexedKey key = new IndexedKey(keyFunction, sorted, (byte) 26);
                    IndexedContentType contentType = new IndexedContentType(sorted, (byte) 25);
                    ItemContent content = new ItemContent(sorted, state, itemHandler, adProvider, (byte) 2);
                    scope.items(size, key, contentType, new ComposableBlock(true, 2039820996, content));
                } else {
                    EmptyContent emptyContent = new EmptyContent(callbacks, context, (byte) 9);
                    LazyItems.item(scope, null, new ComposableBlock(true, 1655552289, emptyContent), 3);
                }
                // The footer is added in both branches, so it always ends the list.
                LazyItems.item(scope, null, ListFooters.FOOTER, 3);
                return unit;
            }
            case 2: {
                ObservedState state = (ObservedState) navigator;
                SelectionHandler selection = (SelectionHandler) isMaintenanceMode;
                PreferenceStore preferences = (PreferenceStore) prefs;
                DetailOpener detailOpener = (DetailOpener) mediaFileViewModel;
                LocalizationManager manager = (LocalizationManager) syncViewModel;
                LocalizationManager.State localizationState = (LocalizationManager.State) emailChannel;
                LazyItems scope = (LazyItems) obj;

                // The rows are read from the state once, when invoke runs, and the count, keys and
                // content all come from that one list.
                List rows = ((RowListState) state.getValue()).items;
                RowKeyFunction keyFunction = new RowKeyFunction((byte) 4);
                int size = rows.size();
                IndexedKey key = new IndexedKey(keyFunction, rows, (byte) 29);
                IndexedContentType contentType = new IndexedContentType(rows, (byte) 28);
                RowContent content = new RowContent(rows, state, isAuthState, selection, preferences, detailOpener, manager, localizationState);
                scope.items(size, key, contentType, new ComposableBlock(true, 2039820996, content));
                LazyItems.item(scope, null, RowListFooters.FOOTER, 3);
                return unit;
            }
            case 3: {
                // Kinds 3 and 4 walk the map's entries in insertion order, and each key becomes a
                // group title shown before that group's items.
                LinkedHashMap groups = (LinkedHashMap) navigator;
                ObservedState state = (ObservedState) isAuthState;
                ScreenCallbacks callbacks = (ScreenCallbacks) isMaintenanceMode;
                LocalizationManager manager = (LocalizationManager) prefs;
                LocalizationManager.State localizationState = (LocalizationManager.State) mediaFileViewModel;
                GroupItemHandler itemHandler = (GroupItemHandler) syncViewModel;
                AdProvider adProvider = (AdProvider) emailChannel;
                LazyItems scope = (LazyItems) obj;

                SectionHeader sectionHeader = new SectionHeader((byte) 1, state, callbacks);
                LazyItems.header(scope, new ComposableBlock(true, -1168031629, sectionHeader));
                int index = 0;
                for (Object element : groups.entrySet()) {
                    int next = index + 1;
                    // The counter turns negative only after int overflow, which throwIndexOverflow
                    // reports.
                    if (index < 0) {
                        CollectionHelpers.throwIndexOverflow();
                        throw null;
                    }
                    Map.Entry entry = (Map.Entry) element;
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    GroupTitle title = new GroupTitle(key, manager, localizationState, (byte) 3);
                    LazyItems.item(scope, null, new ComposableBlock(true, 2106354284, title), 3);
                    GroupKeyFunction keyFunction = new GroupKeyFunction((byte) 12);
                    int size = value.size();
                    GroupKey groupKey = new GroupKey(keyFunction, value, (byte) 3);
                    GroupContentType contentType = new GroupContentType(value, (byte) 15);
                    GroupItemContent content = new GroupItemContent(value, itemHandler, (byte) 1);
                    scope.items(size, groupKey, contentType, new ComposableBlock(true, 2039820996, content));
                    // An ad slot follows the second group unless ads are hidden.
                    if (index == 1 && !((GroupedListState) state.getValue()).adsHidden) {
                        String adKey = StringHelpers.suffixWithIndex(index, "rectangle_ad_");
                        AdSlot adSlot = new AdSlot(state, index, adProvider, (byte) 3);
                        LazyItems.item(scope, adKey, new ComposableBlock(true, -1462270521, adSlot), 2);
                    }
                    index = next;
                }
                return unit;
            }
            // Mirrors kind 3 with SecondaryItemHandler, SecondaryListState and other selector
            // bytes, and runs for every kind value not in 0–3.
            default: {
                LinkedHashMap groups = (LinkedHashMap) navigator;
                ObservedState state = (ObservedState) isAuthState;
                ScreenCallbacks callbacks = (ScreenCallbacks) isMaintenanceMode;
                LocalizationManager manager = (LocalizationManager) prefs;
                LocalizationManager.State localizationState = (LocalizationManager.State) mediaFileViewModel;
                SecondaryItemHandler itemHandler = (SecondaryItemHandler) syncViewModel;
                AdProvider adProvider = (AdProvider) emailChannel;
                LazyItems scope = (LazyItems) obj;

                SectionHeader sectionHeader = new SectionHeader((byte) 2, state, callbacks);
                LazyItems.header(scope, new ComposableBlock(true, 275312803, sectionHeader));
                int index = 0;
                for (Object element : groups.entrySet()) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionHelpers.throwIndexOverflow();
                        throw null;
                    }
                    Map.Entry entry = (Map.Entry) element;
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    GroupTitle title = new GroupTitle(key, manager, localizationState, (byte) 4);
                    LazyItems.item(scope, null, new ComposableBlock(true, 1687153948, title), 3);
                    GroupKeyFunction keyFunction = new GroupKeyFunction((byte) 13);
                    int size = value.size();
                    GroupKey groupKey = new GroupKey(keyFunction, value, (byte) 4);
                    GroupContentType contentType = new GroupContentType(value, (byte) 16);
                    GroupItemContent content = new GroupItemContent(value, itemHandler, (byte) 2);
                    scope.items(size, groupKey, contentType, new ComposableBlock(true, 2039820996, content));
                    // An ad slot follows the second group unless ads are hidden.
                    if (index == 1 && !((SecondaryListState) state.getValue()).adsHidden) {
                        String adKey = StringHelpers.suffixWithIndex(index, "rectangle_ad_");
                        AdSlot adSlot = new AdSlot(state, index, adProvider, (byte) 4);
                        LazyItems.item(scope, adKey, new ComposableBlock(true, -1851926537, adSlot), 2);
                    }
                    index = next;
                }
                return unit;
            }
        }
    }

}
