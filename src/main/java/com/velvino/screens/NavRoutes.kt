/*
 * Names the two top-level routes: launch and main.
 */
package com.velvino.screens

public enum class NavRoutes {
  LaunchRoute,
  MainRoute,
}
