/*
 * Shows a list of items in a RecyclerView and hands the tapped item back to the calling activity
 * as its result. The list and the screen title come from the two delegated properties. onCreate
 * builds the adapter with a callback that puts the tapped item in the result intent and closes the
 * screen. The nested adapter renders each item with toString() and invokes that callback when a
 * row is tapped.
 */
package id.co.melmeria.user.travel.feature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argumentNotNull
import java.io.Serializable
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Shows Serializable items passed in the intent and returns the tapped one to the caller under
 * "id.co.melmeria.user.travel.result". T must be Serializable so the item can travel in both
 * intents.
 */
class GenericListActivity<T>  : BaseActivity() where T: Serializable {

    val listItem:List<T> by argumentNotNull("id.co.melmeria.user.travel.items", emptyList())
    val title:String by argumentNotNull("id.co.melmeria.user.network.Title", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_generic_list)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        showToolbarBack(true)
        setTitle(title)

        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@GenericListActivity)
            // The callback runs on row tap; T being Serializable lets the item go into the Intent
            // extra directly.
            adapter = GenericListAdpater(listItem) {
                val data = Intent().apply {
                    putExtra("id.co.melmeria.user.travel.result", it)
                }
                // setResult comes before finish() so the caller receives RESULT_OK together with
                // the item.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Leaving through the toolbar back arrow never calls setResult, so the caller gets the
        // default RESULT_CANCELED with no item.
        if(item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    class GenericListAdpater<T>(
        val listItem: List<T>,
        val onitemClick: (T) -> Unit
    ): RecyclerView.Adapter<GenericListAdpater.GenericListViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericListViewHolder {
            return GenericListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_generic, parent, false)
            )
        }

        override fun getItemCount() = listItem.size

        override fun onBindViewHolder(holder: GenericListViewHolder, position: Int) {
            // The row label is whatever T.toString() returns, so T's toString decides what the
            // user sees.
            holder.tvTitle.text = listItem[position].toString()
            // The listener is attached again on every bind, so a recycled row calls back with the
            // item it is currently showing.
            holder.itemView.onClick {
                onitemClick(listItem[position])
                // The check mark appears on the tapped row while the activity is finishing.
                holder.img.visibility = View.VISIBLE
            }

        }


        /**
         * The title and check-image views are looked up once per holder rather than on every bind.
         */
        class GenericListViewHolder(v: View): RecyclerView.ViewHolder(v) {
            val tvTitle =  v.findViewById<TextView>(R.id.tv_name)
            val img =  v.findViewById<ImageView>(R.id.img_check)

        }


    }



}
