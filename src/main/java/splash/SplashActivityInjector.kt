package splash

import dagger.hilt.internal.GeneratedComponent

/** SplashActivity's component, written as Hilt would generate it: the splash injects nothing. */
class SplashActivityInjector : GeneratedComponent
