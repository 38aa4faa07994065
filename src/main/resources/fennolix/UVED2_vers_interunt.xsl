<?xml version="1.0" encoding="UTF-8"?>
<!-- Conversion UVED2 vers interUNT : chaque REFSECTION devient un lien interunt vers le document fils label/label.xml -->
<xsl:stylesheet version="1.0"
	xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:interunt="urn:interunt">

	<xsl:output method="xml" encoding="UTF-8"/>

	<xsl:template match="@*|node()">
		<xsl:copy>
			<xsl:apply-templates select="@*|node()"/>
		</xsl:copy>
	</xsl:template>

	<xsl:template match="REFSECTION">
		<interunt:refDocInterUnt>
			<interunt:fichier><xsl:value-of select="concat(@label, '/', @label, '.xml')"/></interunt:fichier>
		</interunt:refDocInterUnt>
	</xsl:template>

</xsl:stylesheet>
