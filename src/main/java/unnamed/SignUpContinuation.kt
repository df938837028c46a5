/*
 * Runs email sign-up as a suspending block: it creates the user from the stored form values, keeps
 * the returned identity on the view model and continues account creation, or records the failure
 * and posts CREATE_ACCOUNT_ERROR.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import org.openapitools.kapi.models.CreateEmailUserDto
import org.openapitools.kapi.models.CreateUserRequestDto

class SignUpContinuation(
    private val viewModel: OnboardingViewModel,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String,
    private val subscribeToNewsletter: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null institutionId throws here, before any request, and lands in the generic
            // Throwable branch below.
            viewModel.identityManager = DomainRepository.createUser(
                CreateUserRequestDto(
                    viewModel.institutionId!!,
                    CreateUserRequestDto.CredentialType.email,
                    subscribeToNewsletter,
                    CreateEmailUserDto(firstName, lastName, email, password),
                    null,
                    null
                )
            )
            viewModel.createAccount()
        } catch (err: ApiException) {
            viewModel.apply {
                lastError = err.errorResponse?.errorSubcode
                searchLocation = err.message
            }
            viewModel.onboardingEvents.post(OnboardingEvent.CREATE_ACCOUNT_ERROR)
        } catch (err: Throwable) {
            viewModel.apply {
                lastError = null
                searchLocation = err.message ?: ""
            }
            viewModel.onboardingEvents.post(OnboardingEvent.CREATE_ACCOUNT_ERROR)
        }
    }
}
