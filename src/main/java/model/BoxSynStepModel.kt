package model

/**
 * A step of the box-sync progress that BoxSynProgressStepView shows; the view reads nothing of it
 * yet.
 */
class BoxSynStepModel
