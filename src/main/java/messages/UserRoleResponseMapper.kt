package messages

import transformers.ChannelResponseTransformers

/** The channel a change of a member's role answers with. */
object UserRoleResponseMapper {
    @JvmField
    val RESULT = ChannelResponseTransformers.MUTE_RESULT
}
