/*
 * Holds two lists of integer namespace ids, one for articles and one for categories, and can be
 * written to a Parcel. writeToParcel writes each list as a count followed by its values, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * The companion object builds two preset instances and exposes CREATOR as a static field, which is
 * what Parcelable requires.
 */
package app.search.namespace

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Namespaces(
    val articles: List<Int>,
    val categories: List<Int>
) : Parcelable {

    fun isArticleNamespace(namespace: Int): Boolean {
        return articles.contains(namespace)
    }

    fun isCategoryNamespace(namespace: Int): Boolean {
        return categories.contains(namespace)
    }

    fun joinNamespaces(): String {
        // Example: articles [0] and categories [14] give "0,14", and an id that is in both lists
        // appears only once, at its first position.
        return (articles + categories).distinct().joinToString(",")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(articles.size)
        for (article in articles) {
            out.writeInt(article)
        }
        out.writeInt(categories.size)
        for (category in categories) {
            out.writeInt(category)
        }
    }

    class Creator : Parcelable.Creator<Namespaces> {
        override fun createFromParcel(parcel: Parcel): Namespaces {
            // Each count is read just before its values, so both lists and their order must match
            // writeToParcel exactly.
            val articleCount = parcel.readInt()
            val articles: MutableList<Int> = ArrayList<Int>(articleCount)
            for (i in 0 until articleCount) {
                articles.add(parcel.readInt())
            }
            val categoryCount = parcel.readInt()
            val categories: MutableList<Int> = ArrayList<Int>(categoryCount)
            for (i in 0 until categoryCount) {
                categories.add(parcel.readInt())
            }
            return Namespaces(articles, categories)
        }

        override fun newArray(size: Int): Array<Namespaces?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        fun articlesOnly(): Namespaces {
            return Namespaces(listOf(0), emptyList())
        }

        fun articlesAndCategories(): Namespaces {
            return Namespaces(listOf(0), listOf(14))
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Namespaces> = Creator()
    }
}
