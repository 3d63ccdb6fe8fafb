/*
 * Mutable pair of a count and a score, both starting at zero.
 */
package com.soldedex.iso.netcore.bean

class CommentScoreCount {
    var count = 0
    var score = 0
}
