/*
 * Carries an institution's id, name and optional list of InstitutionChild entries across Android
 * parcels. The secondary constructor reads fields in exactly the order writeToParcel writes them:
 * id, name, a presence flag, then a count and the children. Each child is handled by
 * InstitutionChild's own parcel code. Equality and hashing use only id.
 */
package hu.peltafen.onkormanyzatom.data.model

import android.os.Parcel
import android.os.Parcelable

data class Institutions(
    val id: Int,
    val name: String,
    val children: List<InstitutionChild>?
) : Parcelable {
        /**
         * Two instances with the same id but different names or children compare equal, so sets
         * and maps keep only one of them.
         */
        override fun equals(other: Any?): Boolean {
                return other is Institutions&&id==other.id
        }

        override fun hashCode(): Int {
                return id
        }

        /**
         * A flag of 0 leaves children null; any other flag is followed by a count, and that many
         * children are read in sequence.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                if ( parcel.readInt() != 0 ) {
                        val list = ArrayList<InstitutionChild>()
                        for( i in 0 until parcel.readInt() )
                                list.add( InstitutionChild.CREATOR.createFromParcel( parcel ) )
                        list
                } else null ) {
        }

        override fun writeToParcel( parcel: Parcel, flags: Int ) {
                parcel.writeInt( id )
                parcel.writeString( name )
                // A null list writes only 0, while an empty list writes 1 then 0, so the two cases
                // stay distinct after unparceling.
                if ( children == null ) parcel.writeInt( 0 ) else {
                        parcel.writeInt( 1 )
                        parcel.writeInt( children.size )
                        children.forEach { it.writeToParcel( parcel, flags ) }
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<Institutions> {
                override fun createFromParcel( parcel: Parcel ): Institutions {
                        return Institutions( parcel )
                }

                override fun newArray( size: Int ): Array<Institutions?> {
                        return arrayOfNulls( size )
                }
        }
}
