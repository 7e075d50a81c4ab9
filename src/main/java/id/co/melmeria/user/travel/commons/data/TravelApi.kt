/*
 * Declares TRAIN_PATH, the same prefix that TrainApi's train endpoints spell out.
 */
package id.co.melmeria.user.travel.commons.data

const val TRAIN_PATH = "api/train/"
