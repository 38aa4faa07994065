<?xml version="1.0" encoding="UTF-8"?>
<!-- Conversion interUNT vers UVED2 : chaque fichier d'un lien interunt devient une REFSECTION dont le label est son dossier -->
<xsl:stylesheet version="1.0"
	xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:interunt="urn:interunt"
	exclude-result-prefixes="interunt">

	<xsl:output method="xml" encoding="UTF-8"/>

	<xsl:template match="@*|node()">
		<xsl:copy>
			<xsl:apply-templates select="@*|node()"/>
		</xsl:copy>
	</xsl:template>

	<!-- Les éléments sont recopiés sans la déclaration de l'espace de noms interunt -->
	<xsl:template match="*">
		<xsl:element name="{name()}" namespace="{namespace-uri()}">
			<xsl:copy-of select="namespace::*[. != 'urn:interunt']"/>
			<xsl:apply-templates select="@*|node()"/>
		</xsl:element>
	</xsl:template>

	<xsl:template match="interunt:refDocInterUnt">
		<xsl:for-each select="interunt:fichier">
			<REFSECTION label="{substring-before(., '/')}"/>
		</xsl:for-each>
	</xsl:template>

</xsl:stylesheet>
