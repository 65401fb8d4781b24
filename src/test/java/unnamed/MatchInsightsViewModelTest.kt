/*
 * Tests how MatchInsightsViewModel turns analysis answers into uiState. onAnalysisResult is fed
 * ApiSuccess wrappers directly to check fence parsing, the fallback for text that is not JSON, and
 * the server's failure flag. analyze is then run end to end against the local AnalysisServer,
 * polling the state until loading ends. viewModel() builds a new model from the app's AppComponent
 * providers and a MatchRepository over BoxStoreFactory, so each call starts with a fresh uiState.
 */
package unnamed

import aiserver.AnalysisServer
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.ai.AnalysisData
import com.veldelix.analizmakinesi.features_am.domain.models.ai.StandardAnalysisResponse
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchInsightsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()
    private val auth = AppComponent.of(app).authRepositoryProvider.get()
    private val matches = MatchRepository(BoxStoreFactory(app))
    /**
     * MatchStore(matches) is passed twice, in two constructor positions, as two separate instances
     * over the same repository.
     */
    private fun viewModel() = MatchInsightsViewModel(MatchQueryRepository(matches.boxStore), matches.boxStore, WarmUpUseCase(AppComponent.of(app).filterDatabaseProvider.get()), MatchStore(matches), auth, HttpDataSource(), matches, AppNavigator(), FileValidator(matches), MatchStore(matches), SavedStateHandle(), app)

    @Test
    fun anAnswerInACodeFenceIsParsedAndOneThatIsNoJsonIsKeptRaw() {
        val vm = viewModel()
        val match = match(1, daysAgo(0))
        // The JSON sits inside a ```json fence, which must be removed before parsing.
        val fenced = "```json\n{\"recommendations\": [{\"market\": \"MS\", \"prediction\": \"1\", \"confidence\": 0.7}], \"summary\": \"Home side\", \"confidence\": 0.7}\n```"
        vm.onAnalysisResult(ApiSuccess(StandardAnalysisResponse(true, AnalysisData(fenced))), match)
        val parsed = vm.uiState.value.analysis!!
        assertEquals("Home side", parsed.summary)
        assertEquals(0.7, parsed.recommendations.single().confidence, 0.0)
        // The JSON holds no type field, yet the parsed analysis carries type "M".
        assertEquals("M", parsed.type)

        // When no JSON can be read, the summary keeps the raw text followed by the parsing error,
        // and confidence falls to 0.0.
        vm.onAnalysisResult(ApiSuccess(StandardAnalysisResponse(true, AnalysisData("no json here"))), match)
        assertTrue(vm.uiState.value.analysis!!.summary.startsWith("Raw response: no json here\n\nParsing error: "))
        assertEquals(0.0, vm.uiState.value.analysis!!.confidence, 0.0)
    }

    @Test
    fun aServerErrorShowsItsErrorAndAnErrorAnswerTheCodesMessage() {
        var vm = viewModel()
        // An answer whose success flag is false shows its error text as the error message.
        vm.onAnalysisResult(ApiSuccess(StandardAnalysisResponse(false, null, "Quota exceeded")), match(1, daysAgo(0)))
        assertEquals("Quota exceeded", vm.uiState.value.errorMessage)

        // A match with no stored history: the server answers with an error, and the code's message is shown.
        AnalysisServer.start()
        SyncTestData.premium(app)
        vm = viewModel()
        vm.analyze(match(1, daysAgo(0)))
        // The result of the wait is asserted, so the test fails if loading never ends in an error.
        assertTrue(Screen.waitUntil { !vm.uiState.value.isLoading && vm.uiState.value.isError })
        assertEquals("An unexpected error occurred during the analysis.", vm.uiState.value.errorMessage)
    }
}
