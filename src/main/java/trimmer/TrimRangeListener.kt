package trimmer

import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView

/**
 * What the range seek bar tells when a thumb is dragged: the trimmer whose player and start and
 * end times follow the thumbs.
 */
class TrimRangeListener(val trimmerView: VideoTrimmerView)
