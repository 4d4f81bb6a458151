/*
 * Holds one music track as parsed by Gson, where only cover may be null.
 */
package ir.obredex.domain.entity.navigation

import com.google.gson.annotations.SerializedName

data class NavigationMusicEntity(
	@SerializedName("artist") val artist: String,
	@SerializedName("album") val album: String,
	@SerializedName("title") val title: String,
	@SerializedName("link") val link: String,
	@SerializedName("cover") val cover: String?
)
