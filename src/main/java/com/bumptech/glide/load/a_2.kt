package com.bumptech.glide.load

/** Glide's DataSource. */
typealias a_2 = DataSource
