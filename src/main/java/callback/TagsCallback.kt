/*
 * Holds the requesting fragment and, on success, passes it with the possibly null result to
 * YdFragmentSquare's static handler.
 */
package callback

import com.yd.lib.http.model.IHttpListener
import com.yd.module.square.bean.TagsBean
import com.yd.module.square.fragment.YdFragmentSquare
import com.zenvalor.lib.http.model.HttpData

/**
 * Hands the tag list to the fragment that asked for it.
 */
class TagsCallback(private val fragment: YdFragmentSquare) : IHttpListener<HttpData<List<TagsBean>>> {
    override fun onSucceed(result: HttpData<List<TagsBean>>?) {
        YdFragmentSquare.onTagsResult(fragment, result)
    }
}
