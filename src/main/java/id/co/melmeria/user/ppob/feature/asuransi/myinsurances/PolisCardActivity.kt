/*
 * Shows the card image of the policy passed in under "data" and lets the user save it to the
 * gallery. onCreate binds the views, wires the download link to the view model and asks it to
 * fetch the card by policy id. It then observes three streams: the bitmap fills the image and sets
 * the link's visibility, the download event writes the bitmap through saveImage, and the loading
 * flag drives the progress bar.
 */
package id.co.melmeria.user.ppob.feature.asuransi.myinsurances

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.toVisibilityGone

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.jetbrains.anko.sdk27.coroutines.onClick

class PolisCardActivity : BaseActivity() {
    private val polis: AsuransiModel.Polis by argument("data")
    private val polisCardViewModel by viewModel<PolisCardViewModel>()

    private lateinit var toolbar: Toolbar
    private lateinit var ivPolisCard: ImageView
    private lateinit var tvDownload: TextView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_polis_card)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        ivPolisCard = findViewById(R.id.ivPolisCard)
        tvDownload = findViewById(R.id.tvDownload)
        progressBar = findViewById(R.id.progress)

        tvDownload.onClick {
            polisCardViewModel.downloadCard()
        }

        // The fetch starts before the observers are registered, but LiveData hands its latest
        // value to each observer once it becomes active, so a result posted early still reaches
        // them.
        polisCardViewModel.getCardPolicy(polis.id)

        polisCardViewModel.cardData.observe(this){
            tvDownload.visibility = (it != null).toVisibilityGone()
            ivPolisCard.setImageBitmap(it)
        }

        polisCardViewModel.onDownloadClicked.observe(this){
            // The name is built from the policy name and id, so a policy named Health with id 12
            // is saved as "Health-12.jpg".
            saveImage(it, "${polis.name}-${polis.id}.jpg")
        }

        polisCardViewModel.isLoading.observe(this){
            progressBar.visibility = it.toVisibilityGone()
        }
    }

    /**
     * Every menu item, the up arrow included, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
