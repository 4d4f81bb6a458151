/*
 * Converts navigation-report data between domain entities and protobuf messages in both
 * directions. Incoming NavigationReport, SubmitResult and NavMenu messages become response and
 * panel entities, and each report step is expanded through private helpers into banner, button and
 * voice entities. Outgoing, a route request is flattened into a RoutePlan of steps and edges, and
 * a send-report request becomes a LocationReport with its source enum translated. Every function
 * is stateless, so they can be called in any order.
 */
package app.mapper

import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.navigation.GetNavigationReportRequestEntity
import ir.obredex.domain.entity.navigation.LegStepEntity
import ir.obredex.domain.entity.navigation.RouteLegEntity
import ir.obredex.domain.entity.navigation.WayIdEntity
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity
import ir.obredex.domain.entity.lanrato.NavigationReportResponse
import ir.obredex.domain.entity.lanrato.NavigationSendReportRequest
import ir.obredex.domain.entity.lanrato.NavigationSendReportResponse
import ir.obredex.domain.entity.lanrato.ReportBannerButtonEntity
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.domain.entity.lanrato.ReportSource
import ir.obredex.domain.entity.lanrato.ReportVoiceEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity
import app.proto.LocationReport
import app.proto.NavMenu
import app.proto.NavigationReport
import app.proto.RoutePlan
import app.proto.SubmitResult

fun NavigationReport.toNavigationReportResponse(): NavigationReportResponse {
    return NavigationReportResponse(
            reports = stepReports.mapValues { (_, user) -> user.stepReportsList.map { toStepReportEntity(it) } },
            featureCollection = FeatureCollection.fromJson(stepReportsFeatureCollectionJson)
    )
}

fun SubmitResult.toNavigationSendReportResponse(): NavigationSendReportResponse {
    return NavigationSendReportResponse(
            isSucceed = isSucceed
    )
}

private fun toReportBannerButtonEntity(button: NavigationReport.Step2.Banner.Button2): ReportBannerButtonEntity {
    return ReportBannerButtonEntity(
            text = button.text,
            action = button.action,
            icon = button.icon,
            color = button.color
    )
}

/**
 * The slug is passed in separately. toStepReportEntity passes the step's slug, so a banner's slug
 * always equals its step's slug.
 */
private fun toReportBannerEntity(banner: NavigationReport.Step2.Banner, id: String): ReportBannerEntity {
    return ReportBannerEntity(
            distance = banner.distance,
            text = banner.text,
            slug = id,
            icon = banner.icon,
            subtitle = banner.subtitle,
            buttons = banner.buttonsList.map { button -> toReportBannerButtonEntity(button) },
            questionDuration = banner.questionDuration,
            askQuestionInstantly = banner.askQuestionInstantly,
            showInProgress = banner.showBannerInProgress
    )
}

private fun toReportVoiceEntity(voice: NavigationReport.Step2.Voice): ReportVoiceEntity {
    return ReportVoiceEntity(
            ssmlAnnouncement = voice.ssmlAnnouncement,
            offlineAnnouncements = voice.offlineAnnouncementsList,
            type = voice.type
    )
}

/**
 * The proto field wayId fills edgeId, distanceAlong fills distanceAlongGeometry, and type2 fills
 * type. A banner and a voice entity are always built, even when the proto's submessages carry only
 * default values.
 */
private fun toStepReportEntity(step: NavigationReport.Step2): StepReportEntity {
    return StepReportEntity(
            clusterId = step.clusterId,
            edgeId = step.wayId,
            direction = step.direction,
            distanceAlongGeometry = step.distanceAlong,
            type = step.type2,
            banner = toReportBannerEntity(step.banner, step.slug),
            voice = toReportVoiceEntity(step.voice),
            lat = step.latitude,
            lng = step.longitude,
            slug = step.slug
    )
}

fun NavMenu.toNavigationReportPanelEntities(): List<NavigationReportPanelEntity> {
    return itemsList.map { item ->
        NavigationReportPanelEntity(
                title = item.title,
                icon = item.icon,
                type = item.type,
                slug = item.slug
        )
    }
}

/**
 * The numeric way id is sent as text, so 42 becomes "42".
 */
fun WayIdEntity.toWayIdProto(): RoutePlan.Edge = RoutePlan.Edge.newBuilder()
        .setWayId(wayId.toString())
        .setDirection(direction)
        .build()

/**
 * Steps from all legs are concatenated in leg order into one flat list. A null legs list, or a leg
 * with null steps, adds no steps. Length truncates the distance, so 12.9 becomes 12. Each step's
 * way ids are written twice: once as plain strings and once as Edge messages that also carry
 * direction. Null way ids give empty lists for both.
 */
fun GetNavigationReportRequestEntity.toNavigationReportRequestProto(): RoutePlan {
    val builder = RoutePlan.newBuilder()
    val steps = mutableListOf<RoutePlan.Step>()
    // The property is copied into a local so that the null check below smart-casts it.
    val legs = legs
    if (legs != null) {
        legs.forEach { leg: RouteLegEntity ->
            val legSteps = leg.steps
            if (legSteps != null) for (step: LegStepEntity in legSteps) steps.add(
                    RoutePlan.Step.newBuilder()
                            .setGeometry(step.geometry)
                            .setStepId(step.getId())
                            .setLength(step.distance.toLong())
                            .addWayIds(step.wayIds?.map { wayId: WayIdEntity -> wayId.wayId.toString() }.orEmpty())
                            .addEdges(step.wayIds?.map { wayId: WayIdEntity -> wayId.toWayIdProto() }.orEmpty())
                            .build()
            )
        }
    }
    // The current edge and step id are set only when present; otherwise the builder keeps its
    // defaults.
    currentWayId?.let {
        builder.setCurrentEdge(it.toWayIdProto())
    }
    currentStep?.let {
        builder.setCurrentStepId(it.getId())
    }
    builder.addSteps(steps)

    return builder.build()
}

/**
 * The when has no else branch, so adding a ReportSource constant stops compilation until it is
 * mapped here.
 */
private fun toReportSourceProto(source: ReportSource): LocationReport.ReportSource2 =
        when (source) {
            ReportSource.USER -> LocationReport.ReportSource2.USER
            ReportSource.UPVOTE -> LocationReport.ReportSource2.UPVOTE
            ReportSource.DOWNVOTE -> LocationReport.ReportSource2.DOWNVOTE
        }

/**
 * edgeId is written to the proto's wayId field, and lat and lng to latitude and longitude.
 */
fun NavigationSendReportRequest.toSendReportRequestProto(): LocationReport = LocationReport.newBuilder()
        .setBearing(bearing)
        .setClusterId(clusterId)
        .setWayId(edgeId)
        .setDirection(direction)
        .setLatitude(lat)
        .setLongitude(lng)
        .setSession(session)
        .setSource(toReportSourceProto(source))
        .setSpeed(speed)
        .setType(type)
        .build()
