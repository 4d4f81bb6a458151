package searchitems

/** A search row that stands for a typed query; its token is empty when the server gave none. */
interface QuerySearchItem : SearchItem {
    fun token(): String
    fun title(): String
}
