// Stand-in for ObjectBox's ToMany relation (see io/objectbox/BoxStore.kt): the related objects,
// stored with the object that holds them.
package io.objectbox.relation

class ToMany<T> : ArrayList<T>()
