/*
 * Keeps the video quality, audio and caption track lists for one player, and reports list changes
 * and selections to the player API under that player's id. Native text tracks go through
 * buildCaptionList, which filters them, turns them into caption tracks and records where each one
 * landed. selectTrack later reads those records, the auto-translation index and the default flag
 * to decide which native caption index to give the listener. Every push and report turns a list
 * into a JSON array through toJsonArray before calling the API, and only selectTrack writes
 * selectedIndexes.
 */
package player.tracks;

import bridge.PlayerApi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import media.TextTrackInfo;

import org.json.JSONArray;

import common.CaptionRules;
import common.JsonConvertible;

import player.quality.VideoQuality;

import io.AudioTrack;

import captions.CaptionTrack;
import captions.TrackKind;

import filter.DefaultTrackFilter;
import filter.TrackFilter;

import collection.IntSparseMap;

import playback.PlaybackSource;

public final class PlayerTrackManager implements TrackController {
  public PlayerListener listener;
  public final PlayerApi playerApi;
  public final String playerId;
  public boolean captionsActive = false;
  public LinkedList<VideoQuality> qualities = new LinkedList();
  public LinkedList<AudioTrack> audioTracks = new LinkedList();
  public List<CaptionTrack> selectedCaptions = new LinkedList();
  // Maps a caption list position to the index of the native text track.
  private IntSparseMap<Integer> captionPositions = new IntSparseMap();
  public List<CaptionTrack> captionOptions = new LinkedList();
  /**
   * Last selection per track type: slot 0 is quality, slot 1 audio, slot 2 captions, and -1 means
   * nothing is selected.
   */
  public int[] selectedIndexes = new int[]{-1, -1, -1};
  public int defaultCaptionIndex = 0;
  /**
   * Set by buildCaptionList once the auto-translated index equals the selected native index;
   * selectTrack falls back to the auto track only while this is still false.
   */
  public boolean defaultCaptionFound = false;
  /**
   * Native position of the last auto-translated track seen by buildCaptionList, or -1 if none.
   */
  public int autoCaptionIndex = -1;
  public int pendingIndex = -1;
  public final TrackFilter trackFilter = new DefaultTrackFilter();

  public PlayerTrackManager(PlayerListener listener, PlayerApi playerApi, String playerId) {
    this.listener = listener;
    this.playerApi = playerApi;
    this.playerId = playerId;
  }

  /**
   * Tries the full code first, then its first two and then its first three characters as a Locale
   * language, keeping the first non-empty English name. If none gives a name, a non-empty code is
   * returned as it is, and a null or empty code gives "Unknown CC".
   */
  public static String toLanguageDisplayName(String languageCode) {
    String displayName;
    if (languageCode != null) {
      Locale captionLocale = new Locale(languageCode);
      displayName = captionLocale.getDisplayLanguage(Locale.ENGLISH);
      boolean foundDisplayName = false;
      if (!displayName.isEmpty()) {
        foundDisplayName = true;
      }

      if (!foundDisplayName && languageCode.length() >= 2) {
        displayName = languageCode.substring(0, 2);
        captionLocale = new Locale(displayName);
        displayName = captionLocale.getDisplayLanguage(Locale.ENGLISH);
        if (!displayName.isEmpty()) {
          foundDisplayName = true;
        }
      }

      if (!foundDisplayName && languageCode.length() >= 3) {
        displayName = languageCode.substring(0, 3);
        captionLocale = new Locale(displayName);
        displayName = captionLocale.getDisplayLanguage(Locale.ENGLISH);
        if (!displayName.isEmpty()) {
          foundDisplayName = true;
        }
      }

      if (foundDisplayName) {
        return displayName;
      }

      if (!languageCode.isEmpty()) {
        return languageCode;
      }
    }

    return "Unknown CC";
  }

  /**
   * Returns null when the filter rejects the track. Otherwise the id joins the native id and its
   * position, so id "en" at position 2 becomes "en/2". An explicit label wins over the language's
   * display name.
   */
  private CaptionTrack createCaptionTrack(TextTrackInfo trackInfo, boolean trackIsDefault, int trackIndex) {
    if (!this.trackFilter.accepts(trackInfo)) {
      return null;
    } else {
      CaptionTrack track = new CaptionTrack();
      track.setDefault(trackIsDefault);
      track.setKind(TrackKind.CAPTIONS);
      track.setId(trackInfo.id + "/" + trackIndex);
      if (trackInfo.label != null) {
        track.setLabel(trackInfo.label);
      } else {
        String language = trackInfo.language;
        track.setLabel(language != null ? toLanguageDisplayName(language) : "Unknown CC");
      }

      return track;
    }
  }

  /**
   * Serializes the elements in iteration order; an empty list gives an empty array.
   */
  public static JSONArray toJsonArray(List<? extends JsonConvertible> tracks) {
    JSONArray array = new JSONArray();

    for (JsonConvertible track : tracks) {
      array.put(track.toJson());
    }

    return array;
  }

  private void pushAudioTracks(List<AudioTrack> tracks, int selectedIndex) {
    this.playerApi.onAudioTracksChanged(this.playerId, toJsonArray(tracks), selectedIndex);
  }

  private void pushQualities(List<VideoQuality> qualities, int selectedIndex) {
    this.playerApi.updateQualityLevels(this.playerId, toJsonArray(qualities), selectedIndex);
  }

  private void pushCaptions(List<CaptionTrack> captions, int selectedIndex) {
    this.playerApi.onCaptionsChanged(this.playerId, toJsonArray(captions), selectedIndex);
  }

  /**
   * Scans in list order and returns the player index of the first quality whose bitrate equals the
   * bandwidth exactly, or -1 when none matches.
   */
  @Override
  public final int findQualityIndex(int bandwidth) {
    for (int i = 0; i < this.qualities.size(); ++i) {
      VideoQuality quality = this.qualities.get(i);
      if (quality.getBitrate() == bandwidth) {
        int index = quality.getIndex();
        return index;
      }
    }

    return -1;
  }

  /**
   * Width, height and bitrate must all match; returns null if no quality agrees on all three.
   */
  public final VideoQuality findQuality(TextTrackInfo trackInfo) {
    for (VideoQuality quality : this.qualities) {
      if (quality.getWidth() == trackInfo.width && quality.getHeight() == trackInfo.height && quality.getBitrate() == trackInfo.bitrate) {
        return quality;
      }
    }

    return null;
  }

  /**
   * Rebuilds the options from the caption provider, wrapping each track in a new CaptionTrack
   * before forcing its kind to captions. A null track list gives a single "Off" entry instead.
   */
  public final void refreshCaptionOptions() {
    List<CaptionTrack> tracks = this.playerApi.getCaptionProvider().getTracks();
    List<CaptionTrack> newOptions = new ArrayList();
    if (tracks != null) {
      for (CaptionTrack track : tracks) {
        CaptionTrack newTrack = new CaptionTrack(track);
        newTrack.setKind(TrackKind.CAPTIONS);
        newOptions.add(newTrack);
      }
    } else {
      CaptionTrack disabledTrack = new CaptionTrack();
      disabledTrack.setId("off");
      disabledTrack.setKind(TrackKind.CAPTIONS);
      disabledTrack.setLabel("Off");
      disabledTrack.setDefault(false);
      newOptions.add(disabledTrack);
    }

    this.captionOptions = newOptions;
  }

  /**
   * Type 0 is quality, 1 audio and 2 captions. Other types, a quality position past the end of the
   * list, and a caption request while the options are empty all do nothing.
   */
  public final void selectTrack(int trackType, int index) {
    if (trackType == 0 && this.qualities.size() > index) {
      // The argument is a list position: the listener and selectedIndexes get the quality's own
      // index, while the push reports the position.
      int qualityIndex = ((VideoQuality) this.qualities.get(index)).getIndex();
      this.listener.onTrackSelected(0, qualityIndex);
      this.selectedIndexes[0] = qualityIndex;
      this.pushQualities(this.qualities, index);
      // A quality whose index is -1 is still pushed but is not reported as a quality change.
      if (qualityIndex != -1) {
        this.reportQuality(false, (VideoQuality) this.qualities.get(index), PlaybackSource.SourceKind.API.name());
      }
    } else if (trackType == 1) {
      this.listener.onTrackSelected(1, index);
      this.selectedIndexes[1] = index;
      this.pushAudioTracks(this.audioTracks, index);
    } else if (trackType == 2 && !this.captionOptions.isEmpty()) {
      this.defaultCaptionIndex = index;
      // The options are rebuilt before the bounds check, so the position is checked against the
      // fresh list.
      this.refreshCaptionOptions();
      if (this.defaultCaptionIndex >= 0 && this.defaultCaptionIndex < this.captionOptions.size()) {
        CaptionTrack track = (CaptionTrack) this.captionOptions.get(this.defaultCaptionIndex);
        Integer internalIndex = (Integer) this.captionPositions.get(this.defaultCaptionIndex);
        // Falls back when the chosen option was never added by buildCaptionList or has no recorded
        // native position. It picks the auto-translated track if no default was found and one
        // exists; otherwise it hides captions and selects -1.
        if (!this.selectedCaptions.contains(track) || internalIndex == null) {
          if (!this.defaultCaptionFound && this.autoCaptionIndex != -1) {
            this.selectedIndexes[2] = this.autoCaptionIndex;
            this.listener.onTrackSelected(2, this.selectedIndexes[2]);
          } else {
            this.listener.hideCaptions();
            this.selectedIndexes[2] = -1;
            this.listener.onTrackSelected(2, -1);
          }
        } else {
          this.selectedIndexes[2] = internalIndex;
          this.listener.showCaptions();
          this.listener.onTrackSelected(2, this.selectedIndexes[2]);
        }

        // The push carries the requested position even when a fallback was chosen above.
        this.pushCaptions(this.captionOptions, this.defaultCaptionIndex);
      }
    }

  }

  public final void reportQualities(List<VideoQuality> qualities) {
    this.playerApi.reportQualityLevels(this.playerId, toJsonArray(qualities));
  }

  public final void reportCaptionOptions(List<CaptionTrack> captions, int selectedIndex) {
    JSONArray json = toJsonArray(captions);
    this.playerApi.onCaptionsList(this.playerId, json, selectedIndex);
  }

  /**
   * Walks the native tracks in order, and selectedIndex is the native position that marks the
   * default. Accepted tracks not already present are appended to selectedCaptions, and their list
   * key is mapped back to the native position for selectTrack.
   */
  public final void buildCaptionList(List<CaptionTrack> captions, List<TextTrackInfo> availableTracks, int selectedIndex) {
    for (int i = 0; i < availableTracks.size(); ++i) {
      TextTrackInfo nativeTrack = availableTracks.get(i);
      boolean isDefault = false;
      if (i == selectedIndex) {
        isDefault = true;
      }

      boolean isAutoTranslation = CaptionRules.isAutoTranslated(nativeTrack);
      if (isAutoTranslation) {
        this.autoCaptionIndex = i;
      }

      // autoCaptionIndex may have been set on an earlier pass, so the default can be found at any
      // later track.
      if (this.autoCaptionIndex == selectedIndex) {
        this.defaultCaptionFound = true;
      }

      // A track is skipped only when it is auto-translated, the rules disallow it and no default
      // has been found yet.
      boolean shouldAdd = !CaptionRules.isAllowed(nativeTrack) && isAutoTranslation && !this.defaultCaptionFound ? false : true;
      CaptionTrack track = this.createCaptionTrack(nativeTrack, isDefault, i);
      if (track != null && !this.selectedCaptions.contains(track) && shouldAdd) {
        this.selectedCaptions.add(track);
        // With a non-empty captions list the first term is 0, so the key is the new size of
        // selectedCaptions: the third accepted track gets key 3. With an empty list the key is one
        // less.
        int trackIndex = Math.min(0, captions.size() - 1) + this.selectedCaptions.size();
        this.captionPositions.put(trackIndex, i);
        if (isDefault) {
          this.defaultCaptionIndex = trackIndex;
        }
      }
    }

  }

  public final void reportQuality(boolean isAuto, VideoQuality quality, String sourceKind) {
    this.playerApi.onQualityChanged(this.playerId, isAuto, quality, sourceKind);
  }
}
