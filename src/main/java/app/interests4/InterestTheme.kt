/*
 * Holds the image URL, colours and style strings of an interest theme and writes them to and reads
 * them from an Android Parcel. Parcel values are read back by position, so writeToParcel and
 * createFromParcel must keep the same field order and types. Adding a field means adding it at the
 * matching spot in both methods.
 */
package app.interests4

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

data class InterestTheme(
  val themeType: ThemeKind,
  val imageUrl: String,
  @ColorInt val mainBackgroundColor: Int,
  @ColorInt val headerBackgroundColor: Int,
  @ColorInt val accentBackgroundColor: Int,
  @ColorInt val mainTextColor: Int,
  @ColorInt val accentTextColor: Int,
  val statusBarStyle: String,
  @ColorInt val fabBackgroundColor: Int,
  @ColorInt val toolbarExtendedColor: Int,
  @ColorInt val toolbarCollapsedColor: Int,
  @ColorInt val tabExtendedIndicatorColor: Int,
  @ColorInt val tabCollapsedIndicatorColor: Int,
  @ColorInt val moreIndicatorCollapsedColor: Int,
  @ColorInt val moreIndicatorExtendedColor: Int,
  @ColorInt val headerMaskColor: Int,
  @ColorInt val randomButtonColor: Int,
  @ColorInt val guidelinesColor: Int
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The theme kind travels as its enum name and is restored with valueOf, which throws
    // IllegalArgumentException if the name matches no ThemeKind constant.
    out.writeString(themeType.name)
    out.writeString(imageUrl)
    out.writeInt(mainBackgroundColor)
    out.writeInt(headerBackgroundColor)
    out.writeInt(accentBackgroundColor)
    out.writeInt(mainTextColor)
    out.writeInt(accentTextColor)
    out.writeString(statusBarStyle)
    out.writeInt(fabBackgroundColor)
    out.writeInt(toolbarExtendedColor)
    out.writeInt(toolbarCollapsedColor)
    out.writeInt(tabExtendedIndicatorColor)
    out.writeInt(tabCollapsedIndicatorColor)
    out.writeInt(moreIndicatorCollapsedColor)
    out.writeInt(moreIndicatorExtendedColor)
    out.writeInt(headerMaskColor)
    out.writeInt(randomButtonColor)
    out.writeInt(guidelinesColor)
  }

  /**
   * The companion is named CREATOR because the Android Parcelable mechanism looks up a static
   * field of that name to rebuild instances.
   */
  companion object CREATOR : Parcelable.Creator<InterestTheme> {

    override fun createFromParcel(parcel: Parcel): InterestTheme {
      with(parcel) {
        // Reads must follow the exact write order: three strings sit at the first, second and
        // eighth positions, with ints everywhere else. The !! assertions hold because only
        // non-null strings are written.
        return InterestTheme(
          ThemeKind.valueOf(readString()!!),
          readString()!!,
          readInt(),
          readInt(),
          readInt(),
          readInt(),
          readInt(),
          readString()!!,
          readInt(),
          readInt(),
          readInt(),
          readInt(),
          readInt(),
          readInt(),
          readInt(),
          readInt(),
          readInt(),
          readInt()
        )
      }
    }

    /**
     * Required by Parcelable.Creator for array unmarshalling; the slots start null.
     */
    override fun newArray(size: Int): Array<InterestTheme?> = arrayOfNulls(size)
  }
}
