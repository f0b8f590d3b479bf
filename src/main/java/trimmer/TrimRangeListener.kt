package trimmer

import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView

/** Makes the trimmer's player and times follow the range seek bar's thumbs. */
class TrimRangeListener(val trimmerView: VideoTrimmerView)
