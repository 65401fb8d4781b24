package unnamed

/**
 * The result of a repository call. One family under several names in the code: ApiSuccess holds
 * the data (and maybe a message), ApiError the error text, ApiEmpty nothing yet.
 */
abstract class ApiResult

open class LoadResult(val data: Any?, val message: String?) : ApiResult()

class ApiSuccess(data: Any? = null, message: String? = null) : LoadResult(data, message)

class ApiError(data: Any? = null, val error: String? = null) : LoadResult(data, error)
