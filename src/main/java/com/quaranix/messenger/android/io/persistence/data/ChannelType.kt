/*
 * An enum with exactly two channel kinds: SINGLE and GROUP.
 */
package com.quaranix.messenger.android.io.persistence.data

enum class ChannelType { SINGLE, GROUP }
