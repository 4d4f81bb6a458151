/*
 * Classifies a build by an exact, case-sensitive match on its flavor. The test flavors are a
 * subset of the release flavors, so "phoenix" passes both checks and "productionApp" passes only
 * the release one.
 */
package analytics

fun AppBuildConfig.isReleaseEnvironment(): Boolean {
    return flavor == "productionApp" ||
        flavor == "phoenix" ||
        flavor == "stageTest"
}

fun AppBuildConfig.isTestEnvironment(): Boolean {
    return flavor == "phoenix" || flavor == "stageTest"
}
