/*
 * Holds the current session source id, initially the empty channel's id.
 */
package app.core

import app.model.ChannelEntity

internal class StartupConfig {
    var sessionSource: String = ChannelEntity.CREATOR.empty().id
}
