package container

typealias Scope = org.koin.core.scope.Scope
