/*
 * Moves the task's ViewPager forward one page on each run, wrapping back to the first page.
 */
package id.co.melmeria.user.ppob.feature.donasi

internal class RemindTaskRunnable(val task: DonasiUI.RemindTask) : Runnable {

    override fun run() {
        // With 3 pages, the items go 0, 1, 2, 0, since item 2 is at least 2.
        if (task.viewPager.currentItem >= task.numberOfPages - 1)
            task.viewPager.currentItem = 0
        else task.viewPager.currentItem = task.viewPager.currentItem + 1
    }

}
