/*
 * Action codes sent from the photo-source sheet and reused as activity and permission request
 * codes.
 */
package id.co.melmeria.user.ui.profile

const val ACTION_OPEN_CAMERA = 102
const val ACTION_OPEN_CAMERA_IN_APP = 104
const val ACTION_OPEN_GALLERY = 103
