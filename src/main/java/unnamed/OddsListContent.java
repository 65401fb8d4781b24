/*
 * Composable content that lists one OddRow per odd of a provider and feeds each row win rates
 * taken from the current market statistics. invoke follows the composer's skip protocol and keeps
 * the looked-up rates in a remembered mutable state. That state is rebuilt only when the market's
 * live flag or the stats instance changes, and the rows are then emitted inside a replace group.
 */
package unnamed;

import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider;

import java.util.Map;

public final class OddsListContent implements TripleFunction {
    public final Market market;
    public final Provider provider;
    public final MutableStateHolder marketStats;
    public final boolean providerSpecific;
    public final MutableStateFlow2 oddsFlow;
    public final LocalizationManager localizationManager;
    public final LocalizationManager.State localizationState;
    public final MatchAnalysisViewModel viewModel;

    public OddsListContent(Market market, Provider provider, MutableStateHolder marketStats, boolean providerSpecific, MutableStateFlow2 oddsFlow, LocalizationManager localizationManager, LocalizationManager.State localizationState, MatchAnalysisViewModel viewModel) {
        this.market = market;
        this.provider = provider;
        this.marketStats = marketStats;
        this.providerSpecific = providerSpecific;
        this.oddsFlow = oddsFlow;
        this.localizationManager = localizationManager;
        this.localizationState = localizationState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedFlags) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        int intValue = (Integer) changedFlags;
        // Masking with 0x11 and comparing to 16 yields the changed hint: flags 0x10 give false,
        // while 0x00 or 0x11 give true. The hint and bit 0 together decide through shouldExecute
        // whether the body runs.
        boolean changed = (intValue & 0x11) != 16;
        if (composer.shouldExecute(intValue & 1, changed)) {
            final Market market = this.market;
            boolean isLive = market.isLive();
            final StateValue statsState = this.marketStats;
            final MarketStats stats = (MarketStats) statsState.getValue();
            // The non-short-circuit | makes the composer compare both values on every pass; a
            // change in either invalidates the remembered rates.
            boolean invalid = composer.changed(isLive) | composer.changedInstance(stats);
            Object remembered = composer.rememberedValue();
            Provider provider = this.provider;
            // Recomputation also happens on first composition, when the slot still holds the EMPTY
            // marker.
            if (invalid || remembered == ComposerCompanion.EMPTY) {
                Map winRates = EmptyMap.INSTANCE;
                Map map;
                // Provider-specific lists look up rates by the provider's name, and the combined
                // list by the key ALL. A null stats object, a null rate table or a missing entry
                // leaves the empty map.
                if (this.providerSpecific) {
                    MarketStats currentStats = (MarketStats) statsState.getValue();
                    if (currentStats != null) {
                        Map<String, Map<String, Float>> providerWinRates = currentStats.getProviderWinRates();
                        if (providerWinRates != null) {
                            map = providerWinRates.get(provider.getProviderName());
                            if (map != null) {
                                winRates = map;
                            }
                        }
                    }
                } else {
                    MarketStats currentStats = (MarketStats) statsState.getValue();
                    if (currentStats != null) {
                        Map<String, Map<String, Float>> providerWinRates = currentStats.getProviderWinRates();
                        if (providerWinRates != null) {
                            map = providerWinRates.get("ALL");
                            if (map != null) {
                                winRates = map;
                            }
                        }
                    }
                }
                remembered = MathUtilsKt.mutableStateOf(winRates);
                composer.updateRememberedValue(remembered);
            }
            StateValue winRatesState = (MutableStateHolder) remembered;
            Iterable odds = provider.getOdds();
            // Null odds and present odds use distinct replace-group keys, so the composer keeps
            // their slot contents apart; the null branch emits an empty group.
            if (odds == null) {
                composer.startReplaceGroup(461422593);
                composer.end(false);
            } else {
                composer.startReplaceGroup(461422594);
                for (Odd odd : (Iterable<Odd>) odds) {
                    Map rates = (Map) winRatesState.getValue();
                    boolean isLive2 = market.isLive();
                    // Packs each argument's $stable bits at its parameter offset, with Odd at 0,
                    // Market at 3, the localization manager at 9 and its state at 12, together
                    // with fixed bits, and passes the result to OddRow as its flag word.
                    int flags = 0x6000000 | Odd.$stable | Market.$stable << 3 | LocalizationManager.$stable << 9
                            | LocalizationManager.State.$stable << 12 | 0x40000;
                    OddRowKt.OddRow(odd, market, this.oddsFlow, this.localizationManager, this.localizationState, this.viewModel, rates, isLive2, true, false, null, composer, flags, 1536);
                }
                composer.end(false);
            }
        } else {
            // When skipped, the composer jumps past the whole group and the rows emitted earlier
            // stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
