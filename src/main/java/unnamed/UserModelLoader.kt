/*
 * Loads and stores the user model for the session's id, then reports the outcome through the
 * owner's state and label.
 */
package unnamed

class UserModelLoader(private val owner: LandingViewModel) {
    suspend fun load() {
        val failState = UserState.GET_USER_FAIL
        try {
            val userId: Int? = AuthSession2.userId
            val userId1: Int? = AuthSession2.userId
            // Only an id of exactly 0 skips loading, while null or any other id tries to load.
            if (userId1 == null || userId1 != 0) {
                val model: UserModel = DomainRepository.userModelFor(userId!!)
                model.updateCurrentIdentityLists()
                AuthSession.gcForTests().store(model)
                owner.state.setValue(UserState.GET_USER_SUCCESS)
            } else {
                owner.label = ""
                owner.state.setValue(failState)
            }
        } catch (e: Throwable) {
            owner.label = e.message
            owner.state.setValue(failState)
        }
    }
}
