// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): the network and priority settings the app configures.
package com.tonyodev.fetch2

/** Which network downloads may use; GLOBAL_OFF leaves it to each request. */
enum class NetworkType { GLOBAL_OFF }

/** The order queued downloads start in. */
enum class PrioritySort { ASC }
