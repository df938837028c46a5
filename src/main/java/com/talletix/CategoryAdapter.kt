/*
 * Adapts a list of categories to RecyclerView rows that show each category's name. Each row passes
 * its category to the callback when tapped. The constructor stores the list and callback, and
 * every count and bind call reads them from those properties.
 */
package com.talletix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.models.CategoryModel

class CategoryAdapter(categoryList: List<CategoryModel>, onCategoryClickListener: ((CategoryModel) -> Unit)?) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
  var onCategoryClickListener: ((CategoryModel) -> Unit)? = null
  var categories: List<CategoryModel>

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
    val context = parent.context
    val layoutInflater = LayoutInflater.from(context)
    val view = layoutInflater.inflate(R.layout.category_item, parent, false)

    return CategoryViewHolder(view)
  }

  override fun getItemCount(): Int {
    return categories.size
  }

  /**
   * A null category name throws here. A null callback throws only when a row is tapped. Each bind
   * replaces the row's listener, so a recycled holder reports its current category.
   */
  override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
    val category = categories[position]
    holder.setCategoryName(category.name!!)
    holder.itemView.setOnClickListener { onCategoryClickListener!!.invoke(category) }
  }

  init {
    this.onCategoryClickListener = onCategoryClickListener
    categories = categoryList
  }

  /**
   * The text view is looked up once when the holder is created, so binding only sets the text.
   */
  inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvCategory: TextView

    fun setCategoryName(category: String) {
      tvCategory.text = category
    }

    init {
      tvCategory = itemView.findViewById(R.id.tv_category_item)
    }
  }
}
