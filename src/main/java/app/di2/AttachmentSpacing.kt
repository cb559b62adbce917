package app.di2

/** Attachment spacing, made anew for each request in a ChannelScope. */
class AttachmentSpacing
