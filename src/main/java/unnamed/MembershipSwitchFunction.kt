/*
 * Function object whose behaviour is chosen by kind. The one-argument constructor binds a
 * MembershipsFragment and sets kind 1; invoking it with an IdentityModel shows the fragment's
 * loader and launches a SwitchMembershipTask on the view model's scope with IoDispatcher. The
 * six-argument constructor sets kind 0, and invoking it forwards an ActionEvent to the receiver's
 * ActionHandler.handle and returns that result.
 */
package unnamed

import android.view.View
import com.talletix.ui.more.MembershipsFragment

class MembershipSwitchFunction : BoundFunctionReference, UnaryFunction<Any?, Any?> {
    // 0: forwards to ActionHandler.handle, 1: MembershipsFragment.switchMembershipGotoHome
    @JvmField
    val kind: Int

    constructor(receiver: Any?) : super(
        1, receiver, MembershipsFragment::class.java, "switchMembershipGotoHome",
        "switchMembershipGotoHome(Lcom/talletix/models/IdentityModel;)V", 0
    ) {
        kind = 1
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val event = p1 as ActionEvent
                return (receiver as ActionHandler).handle(event)
            }
            else -> {
                val identity = p1 as IdentityModel
                val fragment = receiver as MembershipsFragment
                // The loader is made visible before the launch, so it is showing while the switch
                // task runs.
                fragment.pbLoader.visibility = View.VISIBLE
                val viewModel = fragment.viewModel
                val scope = ScopeExtensions.viewModelScope(viewModel)
                val defaultDispatcher = DispatcherProvider.DEFAULT
                CoroutineBuilders.launchDefault(
                    scope,
                    IoDispatcher.INSTANCE,
                    null,
                    SwitchMembershipTask(identity, viewModel, null),
                    2
                )
                // Returns as soon as the task is launched; the membership switch itself continues
                // on the coroutine.
                return Unit
            }
        }
    }

    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        kind = 0
    }
}
