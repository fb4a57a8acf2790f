package app.syterio.donut

data class DonutSection(
  val name: String,
  val color: Int,
  val amount: Float
)
