/*
 * Groups the chosen fandom's id and name with the selected wiki's id, domain and namespaces.
 */
package app.search.namespace

data class SelectedWikiConfiguration(
    val fandomId: String,
    val fandomName: String,
    val selectedWikiId: String,
    val selectedWikiDomain: String,
    val selectedWikiNamespaces: Namespaces
)
