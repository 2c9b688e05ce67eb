package app.di18

import com.bumptech.glide.Glide

internal class ImageLoaderProvider : Function2<bz.a_2, yy.a_2, Glide> {

    override fun invoke(p1: bz.a_2, p2: yy.a_2): Glide {
        // Glide.get returns the process-wide singleton and initializes Glide on first use.
        return Glide.get(
            jy.b_2.a(p1)
        )
    }

}
