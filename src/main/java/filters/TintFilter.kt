package filters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter

/** The auto-light tile's filter: lifts the picture's light a little. */
class TintFilter : GPUImageBrightnessFilter(0.1f)
