package app.di2

/** The type whose Koin scope holds ScriptModules' definitions: they live as long as that scope. */
interface ChannelScope
