/*
 * Contract through which a list screen receives the DenomModel the user picked and its row
 * position.
 */
package id.co.melmeria.user.ppob.commons.base

import androidx.appcompat.app.AppCompatActivity

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

abstract class BaseListActivity : AppCompatActivity() {

    abstract fun onItemSelected(selectedItem: DenomModel, position: Int)
}
